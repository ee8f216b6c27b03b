/*
 * Supported languages, each with a display name and a short language code.
 */
package app.settings

enum class Language(val text: String, val code: String) {
    NorwegianBokmal("Bokmål", "nb"),
    NorwegianNynorsk("Nynorsk", "nn"),
    English("English", "en")
}
