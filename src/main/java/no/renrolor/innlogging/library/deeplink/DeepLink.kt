/*
 * Deep link returned by the fetch endpoints, with its URL forms and an expiry.
 */
package no.renrolor.innlogging.library.deeplink

data class DeepLink(val urlComplete: String, val url: String, val expiry: Long)
