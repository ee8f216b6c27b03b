/*
 * Response of the resolve endpoint, carrying the resolved URL as a string.
 */
package no.renrolor.innlogging.library.deeplink

data class ResolvedDeeplink(val url: String)
