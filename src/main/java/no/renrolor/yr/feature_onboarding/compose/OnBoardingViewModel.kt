/*
 * Connects the onboarding repository to the UI. It passes the repository's permission and
 * completion state flows through unchanged, turns the onboarding-shown stream into a StateFlow,
 * and forwards UI intents to the repository inside viewModelScope. On creation it watches a
 * pending notification-logging flag, reports the opt-in to analytics whenever the flag is true,
 * and then asks the repository to clear it.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.domain.bo.onboarding.OnBoardingShownBO
import no.renrolor.yr.domain.bo.onboarding.OnboardingIntent
import no.renrolor.yrcommon.repository.onboarding.OnBoardRepository

class OnBoardingViewModel @Inject constructor(
    private val onBoardRepository: OnBoardRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val requestGeoLocationPermissionFlow: StateFlow<Boolean> =
        onBoardRepository.requestGeoLocationPermissionFlow

    val requestNotificationsPermissionFlow: StateFlow<Boolean> =
        onBoardRepository.requestNotificationsPermissionFlow

    val showBackgroundPermissionDialog: StateFlow<Boolean> =
        onBoardRepository.showBackgroundPermissionDialogFlow

    val onboardingFinishedFlow: StateFlow<Boolean> =
        onBoardRepository.onboardingFinishedFlow

    /**
     * Each call builds a new StateFlow that starts at Loading. WhileSubscribed(5000) keeps the
     * upstream collection running for five seconds after the last collector leaves, then stops it.
     */
    fun onBoardingShown() : StateFlow<OnBoardingShownBO> =
        onBoardRepository.onBoardingShow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            OnBoardingShownBO.Loading
        )

    init {
        // Log the notification opt-in once, then clear the pending flag
        viewModelScope.launch {
            // collectLatest cancels a block still in progress if a newer flag value arrives first.
            onBoardRepository.logNotificationsEnabledFlow.collectLatest { logNotificationsEnabled ->
                if (logNotificationsEnabled) {
                    analyticsService.onForecastSummaryNotificationEnabledIntro(true)
                    onBoardRepository.intent(OnboardingIntent.ClearLogNotificationsEnabled)
                }
            }
        }
    }
    fun intent(intent: OnboardingIntent) {
        // Work launched here is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            onBoardRepository.intent(intent)
        }
    }
}
