/*
 * Each call builds a new CodeVerifier under a mutex and stores it, so codeVerifier holds the most
 * recently created pair.
 */
package no.renrolor.innlogging.library.verify

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CodeVerifierProvider {
    internal var codeVerifier: CodeVerifier? = null
        private set
    private val mutex = Mutex()

    internal suspend fun createCodeVerifier(): CodeVerifier {
        return mutex.withLock {
            CodeVerifier().apply {
                codeVerifier = this
            }
        }
    }
}
