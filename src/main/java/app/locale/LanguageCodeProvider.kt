/*
 * Declares a one-method contract that supplies a language code string.
 */
package app.locale

interface LanguageCodeProvider {
    fun getLanguageCode(): String
}
