package no.renrolor.innlogging.core.secret

/**
 * Makes a fresh random nonce for each login request.
 */
interface NonceGenerator {
    fun create(): Nonce
}
