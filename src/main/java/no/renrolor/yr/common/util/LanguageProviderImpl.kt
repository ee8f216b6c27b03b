/*
 * Supplies the language code chosen in the app settings, and wraps a Context so its resources use
 * that language. attach copies the context's current configuration, sets the chosen locale and
 * layout direction on it, and returns a new context built from it. The instance properties just
 * forward to the companion functions.
 */
package no.renrolor.yr.common.util

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

import no.renrolor.yr.YrApplication
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

class LanguageProviderImpl(private val context: Context) : LanguageProvider {
    override val languageCode: String get() {
        return getLanguageCode(
            context
        )
    }

    override val isNorwegian: Boolean
        get() = isNorwegian(
            context
        )

    companion object {
        const val BOKMAL = "nb"
        const val NEW_NORWEGIAN = "nn"
        const val ENGLISH = "en"

        fun attach(context: Context?): Context? {
            // A null context is returned as null and nothing is changed.
            return if (context == null) {
                context
            } else setLocale(
                context,
                getLanguageCode(
                    context
                )
            )
        }

        private fun setLocale(context: Context, language: String): Context {
            return updateResources(context, language)
        }

        fun getLanguageCode(context: Context): String {
            return YrApplication.setting.getLanguageCode()
        }

        fun isNorwegian(context: Context): Boolean {
            val language = getLanguageCode(
                context
            )
            // Either Norwegian written form counts, so "nb" or "nn" gives true and "en" gives
            // false.
            return BOKMAL == language || NEW_NORWEGIAN == language
        }

        private fun updateResources(context: Context, language: String): Context {
            val locale = Locale(language)
            // This changes the process-wide default locale, so later locale-dependent formatting
            // anywhere follows it too.
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(
                configuration
            )
        }
    }
}
