/*
 * Builds the browser URLs the Android login service opens for auth, consent, logout, residency,
 * news region and child-profile flows. Each public method has the API object build a request only
 * to read its URL, then normalizes that URL with parseAndAddParams, which can override query
 * parameters, add a new-look flag and default the display mode to touch. Child-app pages that edit
 * profiles, list them, edit the user or log out are then wrapped in a password check by
 * getPasswordProtectedUrl. The callback and exit URLs are fixed on construction from the
 * configured base URL.
 */
package no.renrolor.innlogging.androidservice

import android.net.Uri
import java.net.URLEncoder
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Requirement
import no.renrolor.innlogging.library.model.Requirements
import no.renrolor.innlogging.library.repository.login.LoginServiceApi

class LoginUriHandler(
    private val api: LoginServiceApi,
    private val config: NrkConfig
) {

    /**
     * Query key whose presence decides whether parseAndAddParams appends display=touch.
     */
    private val displayKey = "display"
    /**
     * Exit and callback URLs are all the configured base URL plus an Android-specific path,
     * computed once when the handler is created.
     */
    val consentCallbackUrl = "${config.loginConfiguration.baseUrl}/sso/consent/callback/android"
    val logoutExitUrl = "${config.loginConfiguration.baseUrl}/sso/logout/callback/android"

    val ssoLoggedInExitUrl = "${config.loginConfiguration.baseUrl}/sso/loggedin/callback/android"

    val residencyCallbackUrl = "${config.loginConfiguration.baseUrl}/sso/residency/callback/android"
    val newsRegionExitUrl = "${config.loginConfiguration.baseUrl}/sso/newsregion/callback/android"
    val deeplinkCallbackUrl = "${config.loginConfiguration.baseUrl}/sso/deeplink/callback/android"
    val childOnboardingAddCallback = "${config.loginConfiguration.baseUrl}/sso/complete_child_profile/callback/android"
    val childProfilesCallback = "${config.loginConfiguration.baseUrl}/sso/child_profiles/callback/android"
    val consentRequirementsCallback = "${config.loginConfiguration.baseUrl}/sso/consent_requirements/callback/android"

    /**
     * Unlike the others, this uses the shared companion path, which addCloseWebViewExitUrl also
     * passes on its own as encodedExitUrl.
     */
    val closeWebViewExitUrl = "${config.loginConfiguration.baseUrl}/$CLOSE_WEB_VIEW_CALLBACK_PATH"

    // In the child app, wraps the given url behind a password check.
    private fun getPasswordProtectedUrl(uri: Uri): Uri {
        // Outside the child app the URL is returned unchanged. In the child app the target URL and
        // an abort callback become parameters of a password page, so the user meets that page
        // first.
        if (!config.isChildApp.invoke()) {
            return uri
        }
        // The password page URL is normalized again, so it gets its own display and new-look
        // parameters.
        return parseAndAddParams(
            api.password(
                uri.toString(), LoginUriHelper.abortCallbackUri(config.callbackUri).toString()
            ).request().url.toString()
        )
    }

    fun addCloseWebViewExitUrl(url: String, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()): Uri {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        // An encodedExitUrl already in the URL is kept; only a missing one is filled with the
        // close-web-view path.
        if (uri.getQueryParameter("encodedExitUrl") == null) {
            val encodedExitUrl =
                URLEncoder.encode(
                    (CLOSE_WEB_VIEW_CALLBACK_PATH),
                    "utf-8"
                )
            builder.appendQueryParameter("encodedExitUrl", encodedExitUrl)
        }
        return parseAndAddParams(
            builder.build().toString(), additionalUrlParameters
        )
    }

    /**
     * The consent page returns to consentRequirementsCallback, and the caller's extra parameters
     * override those the API put in the URL.
     */
    fun applyConsentUrl(requirements: Requirements, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()): Uri {
        return parseAndAddParams(
            api.applyConsent(
                requirements.getValues(), consentRequirementsCallback
            ).request().url.toString(),
            additionalUrlParameters
        )
    }

    fun doLoginBeforeUrlAction(
        nonce: String,
        codeChallenge: String,
        callbackUri: String,
        nrkSessionId: String?,
        state: String,
        debugFlag: String? = null,
    ): Uri {
        // The configured ACR values gain a flag that skips the login confirmation, then the
        // session id, before being joined into one string for the auth request.
        val loginAcrValues = config.acrValues
            .merge(listOf(AcrValue.DontShowLoginConfirmation))
            .copyAndAdd(AcrValue.NrkSession(nrkSessionId))
        // The call is only used to read the URL of its request; nothing here sends it.
        val authUrl = api
            .getAuth(
                clientId = config.clientIdAndSecret.clientId,
                redirectUri = callbackUri,
                scope = config.loginScope.scope,
                state = state,
                nonce = nonce,
                codeChallenge = codeChallenge,
                acrValues = loginAcrValues.getValuesString(),
                debug = debugFlag,
                deviceName = config.deviceName
            )
            .request()
            .url
            .toString()
        return parseAndAddParams(authUrl)
    }

    fun getAddChildProfile(
        nrkSessionId: String?,
        avatar: String? = null,
        color: String? = null,
        debugFlag: String? = null,
    ): Uri {
        val addChildProfileUrl = api
            .getAddChildProfile(
                avatar = avatar,
                color = color,
                exitUrl = childOnboardingAddCallback,
                debug = debugFlag,
                nrkSession = nrkSessionId
            )
            .request()
            .url
            .toString()
        // Password-wrapped in the child app, whereas getAddChildProfileOnboarding below is not.
        return getPasswordProtectedUrl(parseAndAddParams(addChildProfileUrl))
    }

    fun getAddChildProfileOnboarding(
        nrkSessionId: String?,
        avatar: String? = null,
        color: String? = null,
        debugFlag: String? = null,
    ): Uri {
        return parseAndAddParams(
            api
                .getAddChildProfileOnboarding(
                    avatar = avatar,
                    color = color,
                    exitUrl = childOnboardingAddCallback,
                    debug = debugFlag,
                    nrkSession = nrkSessionId
                )
                .request()
                .url
                .toString()
        )
    }

    /**
     * Strips prompt=login and the touch display mode by plain text replacement, which only matches
     * when each is preceded by "&" and spelled exactly so. For example
     * "...?client_id=a&prompt=login&display=touch" becomes "...?client_id=a". A caller-given
     * display value other than touch is left as it is.
     */
    fun getAuthLoginUri(
        callbackUri: String,
        nonce: String,
        codeChallenge: String,
        acrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters?
    ): Uri =
        Uri.parse(
            getAuthUri(callbackUri, nonce, codeChallenge, acrValues, additionalUrlParameters)
                .toString()
                .replace("&prompt=login", "")
                .replace("&display=touch", "")
        )

    /**
     * Unlike the other auth builders, this takes the ACR values from the caller as given, passes
     * no state or debug flag, and lets the caller's extra parameters override the query.
     */
    fun getAuthUri(
        callbackUri: String,
        nonce: String,
        codeChallenge: String,
        acrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters?
    ): Uri {
        val authUrl = api
            .getAuth(
                clientId = config.clientIdAndSecret.clientId,
                redirectUri = callbackUri,
                scope = config.loginScope.scope,
                nonce = nonce,
                codeChallenge = codeChallenge,
                acrValues = acrValues.getValuesString(),
                deviceName = config.deviceName
            )
            .request()
            .url
            .toString()

        return parseAndAddParams(authUrl, additionalUrlParameters)
    }

    /**
     * The fixed state "childOnboardingLogin" marks this auth round so the callback can tell it
     * apart from other logins.
     */
    fun getChildOnboardingLoginUrl(
        nonce: String,
        codeChallenge: String,
        callbackUri: String,
        nrkSessionId: String?,
        debugFlag: String? = null
    ): Uri {
        // The intro flag is merged into the configured ACR values before the session id is added.
        val introChildProfilesAcrValues = config.acrValues.merge(listOf(AcrValue.IntroChildProfiles))
        return parseAndAddParams(
            api
                .getAuth(
                    clientId = config.clientIdAndSecret.clientId,
                    redirectUri = callbackUri,
                    scope = config.loginScope.scope,
                    state = "childOnboardingLogin",
                    nonce = nonce,
                    codeChallenge = codeChallenge,
                    acrValues = introChildProfilesAcrValues.copyAndAdd(AcrValue.NrkSession(nrkSessionId)).getValuesString(),
                    debug = debugFlag,
                    deviceName = config.deviceName
                )
                .request()
                .url
                .toString()
        )
    }

    fun getChildProfiles(nrkSessionId: String?, debugFlag: String? = null): Uri {
        val childProfilesUrl = api
            .getChildProfiles(childProfilesCallback, debugFlag, nrkSessionId)
            .request()
            .url
            .toString()
        // In the child app the profile list sits behind the password page.
        return getPasswordProtectedUrl(parseAndAddParams(childProfilesUrl))
    }

    fun getClaimResidencyUrl(
        nrkSessionId: String?,
        debugFlag: String? = null
    ): Uri = parseAndAddParams(
        api
            .getNorwegianResidencyAuthorization(
                exitUrl = residencyCallbackUrl,
                debug = debugFlag,
                nrksession = nrkSessionId
            )
            .request()
            .url
            .toString()
    )

    fun getConsentUrl(
        userHash: String,
        nrkSessionId: String?,
    ): Uri = parseAndAddParams(
        api
            .getConsent(
                userHash = userHash, exitUrl = consentCallbackUrl, sessionId = nrkSessionId
            )
            .request()
            .url
            .toString()
    )

    fun getEditChildProfileUrl(nrkSessionId: String?, profileId: String): Uri =
        getPasswordProtectedUrl(parseAndAddParams(api
            .getEditChild(
                profileId = profileId,
                sessionId = nrkSessionId
            )
            .request()
            .url
            .toString()))

    fun getEditUserUrl(nrkSessionId: String?, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()): Uri =
        getPasswordProtectedUrl(parseAndAddParams(api.getEdit(nrkSessionId).request().url.toString(), additionalUrlParameters))

    /**
     * The acr values ask for the portability requirement, so the login also covers the residency
     * claim, without a login confirmation.
     */
    fun getLoginAndClaimResidencyUrl(
        nonce: String,
        codeChallenge: String,
        callbackUri: String,
        nrkSessionId: String?,
        debugFlag: String? = null
    ): Uri {
        val claimResidencyAcrValues = config.acrValues.merge(
            listOf(
                AcrValue.DontShowLoginConfirmation,
                AcrValue.Requirements(listOf(Requirement.PORTABILITY))
            )
        )
        val acrValues = claimResidencyAcrValues.copyAndAdd(AcrValue.NrkSession(nrkSessionId))
        return parseAndAddParams(
            api.getAuth(
                clientId = config.clientIdAndSecret.clientId,
                redirectUri = callbackUri,
                scope = config.loginScope.scope,
                nonce = nonce,
                codeChallenge = codeChallenge,
                acrValues = acrValues.getValuesString(),
                debug = debugFlag,
                deviceName = config.deviceName
            ).request().url.toString()
        )
    }

    /**
     * The exit URL defaults to logoutExitUrl but callers can point it elsewhere; the result is
     * password-wrapped in the child app.
     */
    fun getLogoutUrl(
        nrkSessionId: String?,
        debugFlag: String? = null,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
        exitUrl: String = logoutExitUrl
    ): Uri = getPasswordProtectedUrl(
        parseAndAddParams(
            api
                .getLogout(
                    exitUrl = exitUrl,
                    debug = debugFlag,
                    nrksession = nrkSessionId
                )
                .request()
                .url
                .toString(),
            additionalUrlParameters
        )
    )

    /**
     * autoExit is passed as true so the news region page is asked to go on to newsRegionExitUrl by
     * itself.
     */
    fun getNewsRegionUrl(nrkSessionId: String?): Uri =
        parseAndAddParams(
            api.getNewsRegion(
                sessionId = nrkSessionId, exitUrl = newsRegionExitUrl, autoExit = true
            ).request().url.toString()
        )

    /**
     * Sends the configured product name so the logged-in page can name the app.
     */
    fun getSSOLoggedInUrl(nrkSessionId: String?, debugFlag: String? = null): Uri =
        parseAndAddParams(
            api.getSSOLoggedIn(
                exitUrl = ssoLoggedInExitUrl,
                productName = config.productNameForSSO,
                debug = debugFlag,
                nrksession = nrkSessionId
            ).request().url.toString()
        )

    /**
     * Normalizes any URL built here. With a non-empty parameter map the query is rebuilt: every
     * existing name, then new keys, each once, taking the map's value when present and otherwise
     * the first existing value. For example "?a=1&a=2&b=3" with {b: "9", c: "x"} becomes
     * "?a=1&b=9&c=x".
     */
    fun parseAndAddParams(url: String, additionalUrlParameters: AdditionalUrlParameters? = null): Uri {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()

        // With no map or an empty one, the query is left exactly as it was, repeats included.
        if (!additionalUrlParameters?.parameters.isNullOrEmpty()) {
            builder.clearQuery()
            uri.queryParameterNames.union(additionalUrlParameters!!.parameters.keys).forEach { parameterName ->
                builder.appendQueryParameter(
                    parameterName, additionalUrlParameters.parameters[parameterName] ?: uri.getQueryParameter(parameterName)
                )
            }
        }
        // new-look=true is appended whenever the config asks for it, after any rebuild.
        if (config.newLook) {
            builder.appendQueryParameter("new-look", "true")
        }
        // touch is the default display mode: it is added only when neither the original URL nor
        // the extra parameters carry a display key, so "?display=page" keeps its own value.
        if (uri.getQueryParameter(displayKey) == null
            && !(additionalUrlParameters?.parameters?.containsKey(displayKey) == true)
        ) {
            builder.appendQueryParameter(displayKey, "touch")
        }
        return builder.build()
    }

    companion object {
        /**
         * Bare path shared by closeWebViewExitUrl and the encodedExitUrl default in
         * addCloseWebViewExitUrl.
         */
        const val CLOSE_WEB_VIEW_CALLBACK_PATH = "androidclosewebview"
    }

}
