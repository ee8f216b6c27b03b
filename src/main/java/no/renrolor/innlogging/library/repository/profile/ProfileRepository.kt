/*
 * Manages profile changes and identity switching for the login library, running every network step
 * inside tryCatchRetrofit or tryCatchRetrofitUnit so that failures come back through those
 * helpers. ProfilesApi makes the remote changes. LoginRepository requests tokens for a subject and
 * reloads the identity list after most edits. CurrentIdentityStorage records which identity is
 * active. Only selectIdentity returns a LoginResult, and when the network or backend fails it can
 * fall back to a local switch with a fake token.
 */
package no.renrolor.innlogging.library.repository.profile

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import no.renrolor.innlogging.core.users.profiles.ProfileDto
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.core.util.tryCatchRetrofitUnit
import no.renrolor.innlogging.library.OffgridErrorException
import no.renrolor.innlogging.library.OffgridErrorIdentitySwitched
import no.renrolor.innlogging.library.OfflineNoNetworkIdentitySwitchedException
import no.renrolor.innlogging.library.RefreshTokenException
import no.renrolor.innlogging.library.SwitchIdentityException
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.repository.profile.ProfilesApi.AvatarBody
import no.renrolor.innlogging.library.repository.profile.ProfilesApi.ColorBody
import no.renrolor.innlogging.library.repository.profile.ProfilesApi.SelectedRegionBody
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import retrofit2.HttpException
import java.net.UnknownHostException

/**
 * The internal constructor means only code inside this module can build instances; callers
 * elsewhere receive a ready-made repository.
 */
class ProfileRepository internal constructor(
    internal val loginRepository: LoginRepository,
    val profilesApi: ProfilesApi,
    val currentIdentityStorage: CurrentIdentityStorage
) {

    /**
     * Each profile gets a token request before its delete. If any call throws or a delete gets an
     * error status, the remaining profiles are not deleted and refreshIdentities is skipped.
     */
    suspend fun deleteProfiles(refreshToken: String, identities: List<Identity.Profile>) {
        tryCatchRetrofitUnit("Error while deleting profile") {
            identities.forEach { profile ->
                loginRepository.tokenForSub(refreshToken = refreshToken, profile.subjectId)
                // Turning an unsuccessful response into HttpException makes an error status stop
                // the loop and travel through tryCatchRetrofitUnit like any other Retrofit
                // failure.
                profilesApi.deleteProfile(profileId = profile.subjectId).let { if (!it.isSuccessful) throw HttpException(it) }
            }
            // The reload runs once, after every profile is deleted, rather than once per profile.
            loginRepository.refreshIdentities()
        }
    }

    suspend fun insertNewProfiles(identities: List<Identity.Profile>) {
        tryCatchRetrofitUnit("Error while inserting new profile") {
            identities.forEach { profile ->
                profilesApi.createProfile(ProfileDto.from(profile))
                // Profiles are created in list order, so if several are currentlyActive the last
                // one wins. For example, with A active, B, and C active, C's subjectId ends up
                // stored.
                if (profile.currentlyActive) {
                    // This runs only after its createProfile call returns, so a throw from that
                    // call leaves the stored current identity untouched for that profile.
                    currentIdentityStorage.setCurrentIdentityId(profile.subjectId)
                }
            }
        }
    }

    /**
     * Requests a token for id, then picks the identity whose sub matches the userId in the
     * response's userInfo. It returns Success with that identity, or throws RefreshTokenException
     * when the identities list is null or holds no match.
     */
    suspend fun selectIdentity(
        refreshToken: String,
        id: String
    ): LoginResult<Identity> =
        tryCatchRetrofit(
            errorMessage = "Error while updating profile",
            block = {
                loginRepository.tokenForSub(refreshToken, id).let { response ->
                    val currentUserId = response.userInfo.userId
                    // The match uses the userId from the response, not the requested id, so the
                    // result follows whichever user the returned token belongs to.
                    val identity = response.identities?.find { it.sub == currentUserId }?.let {
                        with(Identity) { it.asIdentity(currentUserId) }
                    }
                    identity?.let {
                        Success(it)
                    } ?: throw RefreshTokenException(
                        Throwable(
                            "The selected identity was not in the identities list."
                        )
                    )
                }
            },
            onError = {
                when (it) {
                    is OffgridErrorException -> {
                        // Both fallback branches store the id as current only when the fake-token
                        // switch reports true, and they still return a Failure so callers know the
                        // backend did not confirm the switch.
                        if (loginRepository.selectIdentityWithFakeToken(id)) {
                            currentIdentityStorage.setCurrentIdentityId(id)
                            // switched locally with a fake token, but the backend reported an error
                            Failure(OffgridErrorIdentitySwitched())
                        } else Failure(it) // no fake token for that identity, so it can't be switched locally
                    }

                    is UnknownHostException -> {
                        if (loginRepository.selectIdentityWithFakeToken(id)) {
                            currentIdentityStorage.setCurrentIdentityId(id)
                            // switched locally with a fake token while there is no network
                            Failure(OfflineNoNetworkIdentitySwitchedException())
                        } else Failure(it) // no fake token for that identity, so it can't be switched offline
                    }

                    else -> {
                        // Only errors outside the offgrid and no-host cases are recorded on
                        // loginRepository before being returned.
                        loginRepository.setSwitchIdentityError(SwitchIdentityException(it))
                        Failure(it)
                    }
                }
            }
        )

    suspend fun updateAvatar(id: String, avatar: String) {
        tryCatchRetrofitUnit("Error while updating profile") {
            profilesApi.updateAvatar(id, AvatarBody(avatar))
            // The identity list reloads only if updateAvatar returned without throwing.
            loginRepository.refreshIdentities()
        }
    }

    suspend fun updateAvatarAndColor(id: String, avatar: String, color: String) {
        tryCatchRetrofitUnit("Error while updating profile") {
            // coroutineScope waits for both requests to finish. If either one throws, the other is
            // cancelled and the exception reaches tryCatchRetrofitUnit.
            coroutineScope {
                awaitAll(
                    async {
                        profilesApi.updateAvatar(id, AvatarBody(avatar))
                    },
                    async {
                        profilesApi.updateColor(id, ColorBody(color))
                    }
                )
            }
        }
    }

    suspend fun updateColor(id: String, color: String) {
        tryCatchRetrofitUnit("Error while updating profile") {
            profilesApi.updateColor(id, ColorBody(color))
            loginRepository.refreshIdentities()
        }
    }

    suspend fun updateNewsRegion(id: String, newsRegionId: String) {
        tryCatchRetrofitUnit("Error while updating news region") {
            profilesApi.updateNewsRegion(id, SelectedRegionBody(newsRegionId))
            // As with the avatar and colour updates, the reload runs only after the region change
            // succeeds.
            loginRepository.refreshIdentities()
        }
    }
}
