package no.renrolor.innlogging.core.util

import android.net.Uri
import no.renrolor.innlogging.library.model.NrkConfig

/**
 * Hjelper for å bygge opp callback-url-er til login-flyten.
 *
 * Denne klassa kan også brukes for å avslutte login-flyten.
 */
internal object LoginUriHelper {

    /**
     * The state values are sent back in the state query parameter and read by LoginQueryParams.
     * The path constants are appended as the last path segment instead.
     */
    private const val CODE_PARAM = "code"
    private const val STATE_PARAM = "state"
    private const val CONSENT_PARAM = "consent"
    const val CONSENT_REQUIREMENTS_PARAM = "consent_requirements"
    private const val RESIDENCY_PARAM = "residency"
    const val LOGOUT_PARAM = "logout"
    const val NEWS_REGION_PARAM = "news_region"
    const val DEEP_LINK_PARAM = "deep_link"
    const val CHILD_ONBOARDING_ADD_PARAM = "complete_child_profile"
    const val ADD_LATER = "AddLater"
    const val NEWS_REGION_LOGIN_STATE = "newsRegionLoginState"
    const val ABORT_STATE = "abort"
    const val CHILD_ONBOARDING_LOGIN_STATE = "childOnboardingLogin"
    const val CHILD_PROFILES_DONE_STATE = "childProfilesDone"
    const val RESOLVE_DEEPLINK_STATE = "resolveDeepLink"

    /**
     * Bygger opp url for når abort login flyten.
     *
     * @param callbackUri grunn url, optimalt med scheme://host
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url til abort login flyten
     */
    fun abortCallbackUri(callbackUri: Uri, path: String? = null): Uri =
        with(Uri.parse(callbackUri.toString()).buildUpon()) {
            // An empty or null path is skipped so no empty segment is added.
            if (!path.isNullOrEmpty()) {
                // appendPath encodes the value as one segment, so "a/b" becomes "a%2Fb" rather
                // than two segments.
                appendPath(path)
            }
            appendQueryParameter(STATE_PARAM, ABORT_STATE)
        }.build()

    /**
     * Bygger opp url for complete child profile.
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url til complete child profile flyten
     */
    fun childOnboardingAddCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendPath(CHILD_ONBOARDING_ADD_PARAM)
        }.build()

    /**
     * Bygger opp url for når brukeren er ferdig med barneprofiler.
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url med state for ferdige barneprofiler
     */
    fun childProfilesCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendQueryParameter(STATE_PARAM, CHILD_PROFILES_DONE_STATE)
        }.build()

    /**
     * Bygger opp callback url for complete residency flyten.
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url til complete residency flyten
     */
    fun completeResidencyCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendPath(RESIDENCY_PARAM)
        }.build()

    /**
     * Bygger opp url for samtykke.
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url til samtykke
     */
    fun consentCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendPath(CONSENT_PARAM)
        }.build()

    /**
     * Bygger opp url for samtykkekrav.
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url til samtykkekrav
     */
    fun consentRequirementCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendPath(CONSENT_REQUIREMENTS_PARAM)
        }.build()

    /**
     * Bygger opp url til deep link flyten
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url i deep link flyten
     */
    fun deepLinkCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendPath(DEEP_LINK_PARAM)
        }.build()

    /**
     * Bygger opp url for når login er fullført.
     *
     * @param nrkConfig for å hente baseUrl
     * @return url som kan kalles for å avslutte login-flyten.
     */
    fun getDefaultCloseUrl(nrkConfig: NrkConfig): String =
        "${nrkConfig.loginConfiguration.baseUrl}/app/webview/close/android/LoginActivity"

    /**
     * Henter ut code og state som query params fra uri-en
     *
     * @param uri resultatet av login-flyten
     * @return code og state query-params fra uri-en
     */
    fun getQueryParams(uri: Uri): LoginQueryParams =
        LoginQueryParams(
            code = uri.getQueryParameter(CODE_PARAM) ?: "",
            state = uri.getQueryParameter(STATE_PARAM),
        )

    /**
     * Ferdigstiller en lokal callback basert på gitt uri og path
     *
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @param uri er products callback url
     * @return lokal callback
     */
    fun localCallbackUri(uri: Uri, path: String?): Uri {
        // Unlike the other builders, this adds no fixed segment; without a path the uri comes back
        // with the same content.
        return uri.buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.build()
    }

    /**
     * Bygger opp url for når vi skal logge ut.
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url til logout flyten
     */
    fun logoutCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendPath(LOGOUT_PARAM)
        }.build()

    /**
     * Bygger opp url for valg av nyhetsregion
     *
     * @param callbackUri komplett callback uri
     * @param path er valgfritt og legges til etter host hvis eksisterer
     * @return url til nyhetsregion flyten
     */
    fun newsRegionCallbackUri(callbackUri: String, path: String? = null): Uri =
        with(Uri.parse(callbackUri).buildUpon()) {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
            appendPath(NEWS_REGION_PARAM)
        }.build()
}
