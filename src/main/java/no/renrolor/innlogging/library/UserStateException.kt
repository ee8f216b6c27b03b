package no.renrolor.innlogging.library

/**
 * Base of the user-state failures (tokens, identities, switching, refresh); the cause is kept.
 */
sealed class UserStateException(e: Throwable) : Exception(e)
