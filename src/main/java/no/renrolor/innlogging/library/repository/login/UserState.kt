/*
 * Builds the public snapshot of a login session from an internal state. fromInternal turns the
 * internal token result into either tokens or a LoginError, and repairs the stored current
 * identity id when it is missing from the tokens' identity list. It then takes identities from the
 * tokens, else from storage for the user, else an empty list, and maps them against the current
 * id. That id is read again after the repair, so the mapping sees any update.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.core.users.UserProblem
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage

/**
 * The defaults describe an initialized state with no session, and NOT_INITIALIZED differs from
 * them only by setting initialized to false.
 */
data class UserState(
    internal val tokens: Tokens? = null,
    val userInfo: UserInfo? = null,
    val error: LoginError? = null,
    val identities: List<Identity>? = null,
    val isSso: Boolean = false,
    val initialized: Boolean = true,
    val userProblem: UserProblem? = null,
) {
    val accessToken: String?
        get() {
            return tokens?.accessToken
        }

    val refreshToken: String?
        get() {
            return tokens?.refreshToken
        }

    companion object {
        val NOT_INITIALIZED: UserState = UserState(initialized = false)

        internal suspend fun fromInternal(
            internalUserState: InternalUserState,
            userInfo: UserInfo?,
            currentIdentityStorage: CurrentIdentityStorage,
            identitiesStorage: IdentitiesStorage,
        ): UserState {
            // Success gives tokens and no error, Failure gives an error and no tokens, and a null
            // result gives neither.
            val (tokens, error) =
                when (val tokenResult = internalUserState.tokens) {
                    is Success -> tokenResult.value to null
                    is Failure -> null to LoginError.fromException(tokenResult.reason)
                    null -> null to null
                }

            val currentIdentity = currentIdentityStorage.getCurrentIdentityId()
            val identityList = tokens?.identities
            // The repair needs a non-empty identity list in the tokens, a userInfo, and a non-null
            // userId.
            if (!identityList.isNullOrEmpty()) {
                val currentIdentityInList = identityList.firstOrNull { it.sub == currentIdentity }
                if (currentIdentityInList == null && userInfo != null) {
                    // repair inconsistency where identity is set that doesn't exist in identities list

                    userInfo.userId
                        ?.let { currentIdentityStorage.setCurrentIdentityId(it) }
                }
            }

            // Example: with tokens but no identity list in them, and a userInfo present, stored
            // identities for that user are used; with neither source, the list is empty.
            val listOfIdentities = identityList ?: userInfo?.let { identitiesStorage.getIdentities(it) } ?: emptyList()
            val identities =
                Identity.mapList(listOfIdentities, currentIdentityStorage.getCurrentIdentityId())

            // initialized keeps its default of true here.
            return UserState(
                tokens = tokens,
                userInfo = userInfo,
                error = error,
                identities = identities,
                isSso = internalUserState.isSso,
                userProblem = tokens?.userProblem,
            )
        }
    }
}
