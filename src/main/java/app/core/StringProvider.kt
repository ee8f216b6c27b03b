/*
 * Declares string lookup: a readiness check, keyed formatting with varargs, identifier lookup and
 * setting the language.
 */
package app.core

import strings.StringKey

interface StringProvider {
    fun isReady(): Boolean
    fun getFormattedString(stringsBO: StringKey, vararg formatArgs: Any): String
    fun getStringByIdentifier(identifier: String): String
    fun setLanguage(languageCode: String)
}
