/*
 * Exposes the app language as a TextState: text gives the application's language code, and enabled
 * is true only for nb or nn.
 */
package app.util3

import android.content.Context

import app.locale.LanguageCodeProvider

import state.TextState

class LanguageProvider(private val context: Context) : TextState {

    override fun text(): String {
        return getLanguage(context)
    }

    override fun enabled(): Boolean = isNorwegian(context)

    companion object {

        // The cast throws ClassCastException if the application context does not implement
        // LanguageCodeProvider.
        fun getLanguage(context: Context): String {
            // The application (YrApplication) provides the app language.
            return (context.applicationContext as LanguageCodeProvider).getLanguageCode()
        }

        fun isNorwegian(context: Context): Boolean {
            val lang = getLanguage(context)
            return lang == "nb" || lang == "nn"
        }
    }
}
