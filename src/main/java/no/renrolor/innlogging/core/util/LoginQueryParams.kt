/*
 * Holds the code and state read from a login callback URI and classifies the state against
 * LoginUriHelper constants.
 */
package no.renrolor.innlogging.core.util

internal data class LoginQueryParams(
    val code: String,
    val state: String?
) {
    /**
     * A null state makes every flag false; the constants differ, so at most one flag holds.
     */
    val isAbortState get() = state == LoginUriHelper.ABORT_STATE
    val isAddLater get() = state == LoginUriHelper.ADD_LATER
    val isChildOnboardingLogin get() = state == LoginUriHelper.CHILD_ONBOARDING_LOGIN_STATE
    val isChildProfilesDone get() = state == LoginUriHelper.CHILD_PROFILES_DONE_STATE
    val isNewsRegionLogin get() = state == LoginUriHelper.NEWS_REGION_LOGIN_STATE
    val isResolveDeepLink get() = state == LoginUriHelper.RESOLVE_DEEPLINK_STATE
}
