package no.renrolor.innlogging.androidservice.activityresult

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.library.extensions.isAuthTabSupported
import no.renrolor.innlogging.library.model.AcrValues
import timber.log.Timber

/**
 * Extension functions to use with ActivityResultLauncher for login and profile management
 */

/**
 * Login and presents a web view e.g. if the current user
 * is missing required information.
 *
 * @param additionalAcrValues - Additional acr_values parameters to identify the required login level.
 * @param additionalUrlParameters - Additional URL parameters appended as query parameters.
 */
suspend fun ActivityResultLauncher<LoginInteraction>.login(
    context: Context,
    additionalAcrValues: AcrValues = AcrValues(),
    additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
) {
    // Without Auth Tab support, login goes straight to the web view and no Auth Tab URL is built.
    if (context.isAuthTabSupported().not()) {
        this.launch(
            LoginInteraction.WebView(
                LoginNavigation.OpenLogin(
                    additionalAcrValues = additionalAcrValues,
                    additionalUrlParameters = additionalUrlParameters,
                ),
            ),
        )
        // Return so the Auth Tab route below is not also attempted.
        return
    }
    // The catch covers both building the URL and the launch. Only ActivityNotFoundException falls
    // back to the web view; any other exception reaches the caller.
    try {
        val loginUrl = AuthTabUrlHelper().getLoginUrl(
            additionalAcrValues = additionalAcrValues,
            additionalUrlParameters = additionalUrlParameters,
        )
        this.launch(LoginInteraction.AuthTab(loginUrl))
    } catch (e: ActivityNotFoundException) {
        // The fallback keeps the same acr values and URL parameters, so the user sees the same
        // login level either way.
        Timber.e(e, "No browser installed, fallback to WebView from CustomTabs.")
        this.launch(
            LoginInteraction.WebView(
                LoginNavigation.OpenLogin(
                    additionalAcrValues = additionalAcrValues,
                    additionalUrlParameters = additionalUrlParameters,
                ),
            ),
        )
    }
}

/**
 * Log out user and/or opens log out page.
 *
 * @param additionalUrlParameters - Additional URL parameters appended as query parameters.
 */
fun ActivityResultLauncher<LoginInteraction>.logout(
    additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
) {
    // Logout always uses the web view, even when Auth Tab is supported.
    launch(
        LoginInteraction.WebView(
            LoginNavigation.LogOut(
                additionalUrlParameters = additionalUrlParameters,
            ),
        ),
    )
}

/**
 * Add child profile
 */
fun ActivityResultLauncher<LoginInteraction>.addChildProfile(
    avatar: String? = null,
    color: String? = null,
) {
    // A null avatar or color is passed on as an empty string, never as null.
    launch(
        LoginInteraction.WebView(
            LoginNavigation.AddChildProfile(
                profileAvatar = avatar.orEmpty(),
                profileColor = color.orEmpty(),
            ),
        ),
    )
}

/**
 * Show edit user page
 */
fun ActivityResultLauncher<LoginInteraction>.editUser(
    additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
) {
    launch(
        LoginInteraction.WebView(
            LoginNavigation.EditUser(
                additionalUrlParameters = additionalUrlParameters,
            ),
        ),
    )
}

/**
 * Show edit child profile page
 */
fun ActivityResultLauncher<LoginInteraction>.editChildProfile(profileId: String) {
    launch(
        LoginInteraction.WebView(
            LoginNavigation.EditChildProfile(
                profileId = profileId,
            ),
        ),
    )
}

/**
 * Show edit news region page
 */
fun ActivityResultLauncher<LoginInteraction>.editNewsRegion() {
    launch(
        LoginInteraction.WebView(
            LoginNavigation.NewsRegion(),
        ),
    )
}

/**
 * Show consent page
 * @param consentInfo - Used by components to integrate consent properly.
 */
fun ActivityResultLauncher<LoginInteraction>.showConsentPage(consentInfo: String) {
    // showConsent is fixed to true here, so this call always asks for the consent page.
    launch(
        LoginInteraction.WebView(
            LoginNavigation.Consent(
                consentInfo = consentInfo,
                canPostponeConsent = true,
            ),
        ),
    )
}

/**
 * Opens residency confirmation, in a web view when a refresh token is present
 * or auth tabs are not supported.
 */
suspend fun ActivityResultLauncher<LoginInteraction>.residencyConfirmation(context: Context) {
    val navigation = LoginNavigation.ConfirmResidency()
    // A refresh token forces the web view, because only that route receives the navigation object.
    // The Auth Tab route gets just a URL from AuthTabUrlHelper.
    if (navigation.refreshToken != null) {
        this.launch(LoginInteraction.WebView(navigation))
        return
    }

    if (context.isAuthTabSupported().not()) {
        this.launch(LoginInteraction.WebView(navigation))
        return
    }

    try {
        val loginUrl = AuthTabUrlHelper().getLoginUrlAndClaimResidencyUrl()
        this.launch(LoginInteraction.AuthTab(loginUrl))
    } catch (e: ActivityNotFoundException) {
        // The fallback reuses the same navigation object as the other web view routes.
        Timber.e(e, "No browser installed, fallback to WebView from CustomTabs.")
        this.launch(LoginInteraction.WebView(navigation))
    }
}

/**
 * Show SSO logged-in page
 */
fun ActivityResultLauncher<LoginInteraction>.showSsoLogin() {
    launch(
        LoginInteraction.WebView(
            LoginNavigation.SSOLoggedIn(),
        ),
    )
}
