/*
 * Translates web-view callback events into a smaller set of login outcomes. The companion map
 * folds the child-onboarding and resolved deep-link steps into a plain LoggedIn, and turns any
 * event it does not list into Other.
 */
package no.renrolor.innlogging.library.model

import no.renrolor.innlogging.androidservice.ui.WebViewCallback

sealed class WebViewLoginResult {
    data class LoggedIn(val hasAcceptedChildTerms: Boolean? = null) : WebViewLoginResult()
    object LoggedOut : WebViewLoginResult()
    object ConsentRequirements : WebViewLoginResult()
    object Error : WebViewLoginResult()
    object InvalidUri : WebViewLoginResult()
    object Other : WebViewLoginResult()

    companion object {
        /**
         * Only LoginSuccess carries the child-terms flag; the other logged-in steps leave it null.
         */
        fun map(event: WebViewCallback): WebViewLoginResult {
            return when (event) {
                is WebViewCallback.LoginSuccess -> LoggedIn(event.hasAcceptedChildTerms)
                is WebViewCallback.ChildOnboardingLoginStep, is WebViewCallback.ResolvedDeepLinkLoginStep -> LoggedIn()
                is WebViewCallback.Logout -> LoggedOut
                is WebViewCallback.ConsentRequirements -> ConsentRequirements
                is WebViewCallback.Error -> Error
                else -> Other
            }
        }
    }
}
