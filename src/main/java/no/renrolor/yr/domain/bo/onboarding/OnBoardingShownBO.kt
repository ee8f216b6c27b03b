/*
 * Onboarding-shown state: Loading until the value is known, then Start carrying whether it was
 * shown.
 */
package no.renrolor.yr.domain.bo.onboarding

sealed interface OnBoardingShownBO {
    data class Start(val isShown: Boolean) : OnBoardingShownBO
    data object Loading : OnBoardingShownBO
}
