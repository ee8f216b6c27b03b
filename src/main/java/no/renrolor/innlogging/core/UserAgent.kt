/*
 * Wraps a private string that is exposed read-only through userAgentAsString.
 */
package no.renrolor.innlogging.core

data class UserAgent(private val value: String) {

    val userAgentAsString: String
        get() = value
}
