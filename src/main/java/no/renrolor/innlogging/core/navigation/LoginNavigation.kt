/*
 * Models each destination the login flow can be asked to open, with that destination's arguments
 * and an optional callback path, as Parcelable values that can be passed between Android
 * components. Every destination is a data class under one sealed base, so a when over them can be
 * exhaustive. The base reads the refresh token and session from services resolved through Koin, so
 * Koin must be started before any instance is built.
 */
package no.renrolor.innlogging.core.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.NrkSession
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Each subclass overrides callbackPath and also passes it up here, and each defaults it to null.
 */
sealed class LoginNavigation(open val callbackPath: String? = null) : Parcelable, KoinComponent {

    /**
     * A custom getter, so storage is queried on every read rather than once at construction.
     */
    val refreshToken get() = get<AccountManagerStorage>().refreshToken

    /**
     * Resolved when an instance is constructed, including when Parcelize rebuilds one through its
     * constructor. It is not written to the parcel and takes no part in the subclasses' equals or
     * hashCode.
     */
    val nrkSession: NrkSession? = get<LoginService>().nrkSession

    /**
     * The only destination that takes ACR values, which have no default and must be supplied.
     */
    @Parcelize
    data class OpenLogin(override val callbackPath: String? = null, val additionalAcrValues: AcrValues, val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Carries the URL to load along with optional extra URL parameters.
     */
    @Parcelize
    data class OpenWebViewAddCloseWebViewExitUrl(
        val webViewUrl: String,
        override val callbackPath: String? = null,
        val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
    ) : LoginNavigation(callbackPath = callbackPath)

    /**
     * @param requirements the ids of the consent requirements to apply.
     */
    @Parcelize
    data class ApplyConsentRequirements(override val callbackPath: String? = null, val requirements: List<Int>, val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Used to edit the user.
     */
    @Parcelize
    data class EditUser(override val callbackPath: String? = null, val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Used to log out.
     */
    @Parcelize
    data class LogOut(override val callbackPath: String? = null, val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Shares its avatar and color fields with the two onboarding variants, and has no URL
     * parameters. The separate types let handlers route each case differently.
     */
    @Parcelize
    data class AddChildProfile(
        val profileAvatar: String,
        val profileColor: String,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath = callbackPath)

    @Parcelize
    data class AddChildProfileOnboarding(
        val profileAvatar: String,
        val profileColor: String,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Names an existing profile by its id, not by avatar and color.
     */
    @Parcelize
    data class EditChildProfile(val profileId: String, override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Used to get consent.
     */
    @Parcelize
    data class Consent(override val callbackPath: String? = null, val consentInfo: String, val canPostponeConsent: Boolean) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Carries only the optional callback path.
     */
    @Parcelize
    data class ChildProfiles(override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Has the same fields as AddChildProfileOnboarding; only the type tells them apart.
     */
    @Parcelize
    data class ChildOnboarding(
        val profileAvatar: String,
        val profileColor: String,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath = callbackPath)

    @Parcelize
    data class ConfirmResidency(override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)

    @Parcelize
    data class SSOLoggedIn(override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)

    @Parcelize
    data class NewsRegion(override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Has the same fields as the two deep-link variants below, where abortUrl is optional. The
     * type alone selects how the URL is opened.
     */
    @Parcelize
    data class WebViewUrl(val webViewUrl: String, val abortUrl: String? = null, override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Differs from WebViewUrl only by type.
     */
    @Parcelize
    data class WebViewFromDeepLink(val webViewUrl: String, val abortUrl: String? = null, override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)

    /**
     * Has the same fields as WebViewFromDeepLink, but its type marks the auth-tab path.
     */
    @Parcelize
    data class AuthTabFromDeepLink(val webViewUrl: String, val abortUrl: String? = null, override val callbackPath: String? = null) : LoginNavigation(callbackPath = callbackPath)
}
