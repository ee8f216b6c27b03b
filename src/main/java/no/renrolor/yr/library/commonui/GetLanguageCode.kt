/*
 * Exposes the language code that attachLanguageToConfiguration turns into a Locale.
 */
package no.renrolor.yr.library.commonui

interface GetLanguageCode {
    val languageCode: String
}
