/*
 * Wraps DeepLinkApi calls so each returns a LoginResult instead of throwing. Each method passes
 * its call to tryCatchRetrofit with a block that wraps the response in Success and an onError that
 * turns the error into Failure. Callers branch on the result type. The handler keeps no state
 * beyond the API it is given.
 */
package no.renrolor.innlogging.library.deeplink

import android.net.Uri

import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.Success

class DeepLinkHandler(
    private val deepLinkApi: DeepLinkApi
) {
    suspend fun getAddChildProfileDeepLink(): LoginResult<DeepLink> {
        return tryCatchRetrofit(errorMessage = "Error getting deeplink for edit profileinfo",
            block = { Success(deepLinkApi.getAddChildProfileDeepLink()) },
            onError = { Failure(it) })
    }

    /**
     * Sends profileId and the child flag together as the POST body, so the link returned is for
     * that profile.
     */
    suspend fun getEditProfileInfoDeepLink(
        profileId: String,
        isChildProfile: Boolean
    ): LoginResult<DeepLink> {
        return tryCatchRetrofit(errorMessage = "Error getting deeplink for edit profileinfo, profileId: $profileId",
            block = {
                Success(
                    deepLinkApi.getEditProfileDeepLink(
                        EditProfileDeeplinkInput(
                            profileId = profileId,
                            editChildProfile = isChildProfile
                        )
                    )
                )
            },
            onError = { Failure(it) })
    }

    /**
     * Both Uris go out as query strings, and the url string in the response is parsed back into a
     * Uri for the caller.
     */
    suspend fun resolve(url: Uri, exitUrl: Uri): LoginResult<Uri> {
        return tryCatchRetrofit(errorMessage = "Error resolving deep link",
            block = {
                Success(
                    Uri.parse(
                        deepLinkApi.resolve(
                            url = url.toString(),
                            exitUrl = exitUrl.toString()
                        ).url
                    )
                )
            },
            onError = { Failure(it) })
    }
}
