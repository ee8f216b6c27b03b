/*
 * Holds an immutable snapshot of the user's token state, and every transition method returns a new
 * instance. Equality and hashCode both use tokens, initialized and isSso, so two snapshots with
 * the same contents are equal.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.model.LoginResult

/**
 * The private constructor means instances come only from the companion constants and the
 * transition methods.
 */
internal class InternalUserState private constructor(
    val tokens: LoginResult<Tokens>? = null,
    val initialized: Boolean = true,
    val isSso: Boolean = false,
) {
    fun addTokenResult(tokens: LoginResult<Tokens>): InternalUserState = InternalUserState(tokens, true, isSso)

    override fun equals(other: Any?): Boolean =
        other != null &&
            other is InternalUserState &&
            other.tokens == tokens &&
            other.initialized == initialized &&
            other.isSso == isSso

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 when tokens is null.
        var result = tokens.hashCode()
        result = 31 * result + initialized.hashCode()
        result = 31 * result + isSso.hashCode()
        return result
    }

    /**
     * Logout clears the tokens but keeps the SSO flag.
     */
    fun logout(): InternalUserState = InternalUserState(null, true, isSso)

    fun enableSso(): InternalUserState = InternalUserState(tokens, initialized, isSso = true)

    companion object {
        val EMPTY = InternalUserState()
        val NOT_INITIALIZED = InternalUserState(initialized = false)
    }

}
