package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.UiEvent
import app.userstate.UserState2
import domain.DataResult
import flowextensions.wrapPair
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import onboarding3.OnBoardRepository
import onboarding4.OnboardingBO
import onboardingmodel.OnboardingIntent
import repository.user.UserDataRepository

/**
 * Exposes onboarding, user and location state as StateFlows and forwards intents to
 * OnBoardRepository. All its coroutines run in viewModelScope and end when the view model is
 * cleared.
 */
class OnBoardingViewModel(
    userDataRepository: UserDataRepository,
    private val onBoardRepository: OnBoardRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    private val locationEnabled = onBoardRepository.locationEnabled()

    private val userData = userDataRepository.userState()

    private val onboardingData = onBoardRepository.onboardingData()
        .wrapPair(viewModelScope)

    init {
        viewModelScope.launch {
            // Reports the chosen location mode once the user has made a choice
            onBoardRepository.geoLocationChoice().collectLatest {
                // Null means no choice yet, so nothing is tracked or cleared.
                if (it != null) {
                    if (it) {
                        analyticsService.track(UiEvent.EnableMorningPushOnboarding("location-geo"))
                    } else {
                        analyticsService.track(UiEvent.EnableMorningPushOnboarding("location-fixed"))
                    }
                    onBoardRepository.handleIntent(OnboardingIntent.ClearLogNotificationsEnabled)
                }
            }
        }
    }

    fun getOnboardingData(): StateFlow<DataResult<OnboardingBO>> = onboardingData

    fun getLocationEnabled(): StateFlow<Boolean> = locationEnabled


    fun getUserData(): StateFlow<UserState2> = userData

    /**
     * Each call launches its own coroutine. The caller never waits, and handleIntent calls may
     * overlap if they suspend.
     */
    fun intent(intent: OnboardingIntent) {
        viewModelScope.launch {
            onBoardRepository.handleIntent(intent)
        }
    }

}
