/*
 * Holds one string constant, WEB_TYPE_KEY, whose value equals its name.
 */
package no.renrolor.yrcommon.domain

object Keys {
    const val WEB_TYPE_KEY = "WEB_TYPE_KEY"
}
