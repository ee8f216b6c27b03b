/*
 * Actions sent to the onboarding flow: button clicks, permission results, finishing onboarding and
 * two clear commands, each a singleton unless it carries data.
 */
package no.renrolor.yr.domain.bo.onboarding

sealed interface OnboardingIntent {
    data object AddDefaultForecasts : OnboardingIntent
    data object FindMyPositionClick : OnboardingIntent
    data object EnableNotificationClick : OnboardingIntent
    /**
     * Only the background location and notification results carry a granted flag; the foreground
     * location variant carries none.
     */
    data class BackgroundLocationPermissionGranted(val granted: Boolean) : OnboardingIntent
    data object ForegroundLocationPermissionGranted : OnboardingIntent
    data class NotificationsPermissionGranted(val granted: Boolean) : OnboardingIntent
    data object FinishOnboarding : OnboardingIntent
    data object ClearLogNotificationsEnabled : OnboardingIntent
    data object ClearFinishedOnboarding : OnboardingIntent
}
