/*
 * Exposes the current language as a Norwegian flag and a code.
 */
package no.renrolor.yrcommon.oldarchitecthure.util

interface LanguageProvider {
    val isNorwegian: Boolean
    val languageCode: String
}
