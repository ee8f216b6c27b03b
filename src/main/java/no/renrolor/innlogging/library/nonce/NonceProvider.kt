/*
 * Creates nonces with the injected generator and keeps the latest one, so other code in the module
 * can read back the last nonce handed out.
 */
package no.renrolor.innlogging.library.nonce

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.renrolor.innlogging.core.secret.Nonce
import no.renrolor.innlogging.core.secret.NonceGenerator

class NonceProvider(
    private val nonceGenerator: NonceGenerator,
) {
    internal var nonce: Nonce? = null
        private set

    private val mutex = Mutex()

    /**
     * The mutex keeps concurrent calls from interleaving between generating a nonce and storing
     * it.
     */
    internal suspend fun createNonce(): Nonce =
        mutex.withLock {
            nonceGenerator.create().also { newNonce ->
                nonce = newNonce
            }
        }
}
