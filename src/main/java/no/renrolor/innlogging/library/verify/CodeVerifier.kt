/*
 * Builds a code verifier and challenge pair once per instance: a random verifier string and its
 * SHA-256 challenge, both in URL-safe Base64 without padding, fixed for the object's life.
 */
package no.renrolor.innlogging.library.verify

import no.renrolor.innlogging.core.secret.Base64Encoder
import java.security.MessageDigest
import java.security.SecureRandom

class CodeVerifier {

    private val digest = MessageDigest.getInstance("SHA-256")
    private val secureRandom = SecureRandom()

    /**
     * Declared before challenge because property initializers run in order and challenge reads
     * this value.
     */
    val verifier = createCodeVerifier()
    val challenge = createCodeChallenge(verifier)

    private fun base64UrlEncode(data: String) =
        data.replace("=", "").replace("+", "-").replace("/", "_")

    private fun createCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray()
        val messageDigest = digest.digest(bytes)
        return base64UrlEncode(Base64Encoder.encodeToString(messageDigest))
    }

    private fun createCodeVerifier(): String {
        // 63 is a multiple of 3, so these bytes encode to 84 characters with no padding.
        val bytes = ByteArray(63)
        secureRandom.nextBytes(bytes)
        return base64UrlEncode(Base64Encoder.encodeToString(bytes))
    }
}
