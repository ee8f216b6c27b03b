/*
 * Immutable onboarding snapshot of shown, SSO, geolocation and permission state; change it through
 * copy().
 */
package onboarding4

import permissions.PermissionStatus

data class OnboardingBO(
    val isOnBoardingShown: Boolean,
    val hasAcceptedSso: Boolean,
    val needsSsoConsent: Boolean,
    val isGeoLocationOn: Boolean,
    val permissions: PermissionStatus,
)
