/*
 * Holds one shared composable that shows the position onboarding screen with an empty navigation
 * callback.
 */
package no.renrolor.yr.feature_onboarding.compose

internal object ComposableSingletonsOnboardingPositionScreen {
    internal val `lambda-1`: @androidx.compose.runtime.Composable() (() -> Unit) = @androidx.compose.runtime.Composable {
        OnboardingPositionScreen(onNavigateNext = {})
    }
}
