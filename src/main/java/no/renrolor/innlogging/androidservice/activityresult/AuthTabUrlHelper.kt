/*
 * Builds the URIs an auth tab opens for login, for login with a residency claim, and for logout.
 * It does this by delegating to the injected LoginUriHandler with values from NrkConfig and the
 * NRK session. Both login methods create a new nonce and code verifier on each call, and pass on
 * only the nonce's current value and the verifier's challenge.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.net.Uri
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.NrkSession
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

internal class AuthTabUrlHelper : KoinComponent {
    private val nonceProvider: NonceProvider by inject()
    private val codeVerifierProvider: CodeVerifierProvider by inject()
    private val loginUriHandler: LoginUriHandler by inject()
    private val config: NrkConfig by inject()
    /**
     * Read once when the helper is constructed, so both login methods use the session id as it was
     * at that time. A null session passes a null id.
     */
    private val nrkSession: NrkSession? = get<LoginService>().nrkSession

    /**
     * Get uri for login into NRK
     */
    suspend fun getLoginUrl(
        additionalAcrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters
    ): Uri {
        val nonce = nonceProvider.createNonce()
        val codeVerifier = codeVerifierProvider.createCodeVerifier()
        // Starts from the configured ACR values and chains on the session value, then AddProfile.
        // The fold passed to getAuthUri then chains each of the caller's additionalAcrValues in
        // turn, so an empty set leaves these values as built here.
        val acrValues = config.acrValues
            .copyAndAdd(AcrValue.NrkSession(nrkSession?.id))
            .copyAndAdd(AcrValue.AddProfile)
        return loginUriHandler.getAuthUri(
            callbackUri = config.callbackUri.toString(),
            nonce = nonce.current,
            codeChallenge = codeVerifier.challenge,
            acrValues = additionalAcrValues.values.fold(acrValues) { acc, next ->
                acc.copyAndAdd(next)
            },
            additionalUrlParameters = additionalUrlParameters
        )
    }

    /**
     * Get uri for logging in with NRK and claiming residency
     */
    suspend fun getLoginUrlAndClaimResidencyUrl(): Uri {
        val nonce = nonceProvider.createNonce()
        val codeVerifier = codeVerifierProvider.createCodeVerifier()
        return loginUriHandler.getLoginAndClaimResidencyUrl(
            nonce = nonce.current,
            codeChallenge = codeVerifier.challenge,
            callbackUri = config.callbackUri.toString(),
            nrkSessionId = nrkSession?.id
        )
    }

    /**
     * Get uri for logging out from NRK
     */
    fun getLogoutUrl(additionalUrlParameters: AdditionalUrlParameters): Uri {
        val nrkSession: NrkSession? = get<LoginService>().nrkSession
        return loginUriHandler.getLogoutUrl(
            nrkSessionId = nrkSession?.id,
            additionalUrlParameters = additionalUrlParameters,
            exitUrl = config.callbackUri.toString() + "/logout"
        )
    }
}
