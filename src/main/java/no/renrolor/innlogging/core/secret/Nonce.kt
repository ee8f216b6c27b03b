package no.renrolor.innlogging.core.secret

/**
 * Identifies a single request, and may be used to avoid handling the same request twice.
 */
data class Nonce(val current: String)
