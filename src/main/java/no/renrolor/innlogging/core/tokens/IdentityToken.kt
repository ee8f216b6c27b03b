/*
 * Parses a JWT string on construction and compares its nonce claim with an expected value.
 */
package no.renrolor.innlogging.core.tokens

import com.auth0.android.jwt.JWT

class IdentityToken(val token: String) {
    private val jwt = JWT(token)
    fun checkNonce(nonce: String) = jwt.getClaim("nonce").asString() == nonce
}
