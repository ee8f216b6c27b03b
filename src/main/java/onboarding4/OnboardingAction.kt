/*
 * Closed set of onboarding events, so a when over it can cover every case without an else branch.
 * All but Login are stateless singletons.
 */
package onboarding4

import android.app.Activity
import app.userstate.LoginPromo

sealed interface OnboardingAction {
    /**
     * The activity is nullable, so a handler must cope with a login request that comes without
     * one.
     */
    data class Login(
        val activity: Activity?,
        val logonContext: LoginPromo,
    ) : OnboardingAction

    data object FinishOnboarding : OnboardingAction

    data object DeclineSSO : OnboardingAction

    data object AcceptSso : OnboardingAction

    data object ClearLogNotificationsEnabled : OnboardingAction

    data object ClearFinishedOnboarding : OnboardingAction

    data object SkipLogin : OnboardingAction

    data object LoginInformation : OnboardingAction

    data object HasAcceptedWelcomeMessage : OnboardingAction

    data object EnableGeoLocation : OnboardingAction

    data object EnablePush : OnboardingAction

    data object UpdatePermissions : OnboardingAction
}
