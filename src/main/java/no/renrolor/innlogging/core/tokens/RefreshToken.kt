/*
 * Holds a refresh token string as a value with structural equality.
 */
package no.renrolor.innlogging.core.tokens

data class RefreshToken(
    val token: String
)
