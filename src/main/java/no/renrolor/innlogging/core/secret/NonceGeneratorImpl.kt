/*
 * Creates nonces from 16 secure random bytes, Base64-encoded without line wraps.
 */
package no.renrolor.innlogging.core.secret

import java.security.SecureRandom

internal class NonceGeneratorImpl : NonceGenerator {

    /**
     * Created on the first create() call and reused after that.
     */
    private val secureRandom: SecureRandom by lazy {
        SecureRandom()
    }

    override fun create(): Nonce {
        // 128 bits of random data
        val bytes = ByteArray(16).also(secureRandom::nextBytes)
        val encoded = Base64Encoder.encodeToString(bytes)
        return Nonce(encoded)
    }

}
