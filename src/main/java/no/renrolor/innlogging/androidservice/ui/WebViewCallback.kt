/*
 * The closed set of results a web view callback can map to: single objects for fixed steps, plus
 * LoginSuccess with the user's child-terms flag and Error with the failure.
 */
package no.renrolor.innlogging.androidservice.ui

sealed class WebViewCallback {
    object Logout : WebViewCallback()
    object Consent : WebViewCallback()
    object ChildOnboardingAddStep : WebViewCallback()
    object ChildOnboardingLoginStep : WebViewCallback()
    object ConsentRequirements : WebViewCallback()
    object NewsRegionUpdate : WebViewCallback()
    object LoginAndUpdateNewsRegion : WebViewCallback()
    object ConfirmResidency : WebViewCallback()
    object ResolvedDeepLinkLoginStep : WebViewCallback()
    object ResolvedDeepLink : WebViewCallback()
    object InvalidArgument : WebViewCallback()

    // Abort
    //   - the user's tokens are refreshed before this is returned
    object Abort : WebViewCallback()

    /**
     * The flag is read from the user info in the tokens that the code exchange returns.
     */
    data class LoginSuccess(val hasAcceptedChildTerms: Boolean) : WebViewCallback()
    data class Error(val failure: Throwable) : WebViewCallback()
}
