/*
 * Exposes onboarding state, user state and the onboarding-finished flag to the UI, and forwards
 * user actions to the onboarding repository. Only the onboarding state is converted with stateIn;
 * the other two are the repository flows as they are. At construction one coroutine starts
 * listening to the morning-notification flow for analytics. Each intent call launches the
 * repository action in viewModelScope, so it returns before the action ends.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.UiEvent
import app.userstate.UserState2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import onboarding3.OnBoardRepository
import onboarding4.OnboardingAction
import onboarding4.OnboardingBO
import repository.user.UserDataRepository
import ui.state.UiState

class OnBoardingViewModel(
    userDataRepository: UserDataRepository,
    private val onBoardRepository: OnBoardRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    private val locationEnabled = onBoardRepository.onboardingFinishedFlow

    private val userData = userDataRepository.userState

    /**
     * Holds Loading until the first emission; the upstream stays collected for 5000 ms after the
     * last collector leaves.
     */
    private val onboardingData = onBoardRepository.onboardingStateFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.Loading)

    init {
        viewModelScope.launch {
            // Reports the chosen location mode once the user has made a choice
            onBoardRepository.morningNotificationsFlow.collectLatest {
                // Null is skipped; true tracks location-geo and false tracks location-fixed, and
                // either one is followed by ClearLogNotificationsEnabled.
                if (it != null) {
                    if (it) {
                        analyticsService.track(UiEvent.EnableMorningPushOnboarding("location-geo"))
                    } else {
                        analyticsService.track(UiEvent.EnableMorningPushOnboarding("location-fixed"))
                    }
                    onBoardRepository.intent(OnboardingAction.ClearLogNotificationsEnabled)
                }
            }
        }
    }

    fun getOnboardingData(): StateFlow<UiState<OnboardingBO>> = onboardingData

    fun getLocationEnabled(): StateFlow<Boolean> = locationEnabled


    fun getUserData(): StateFlow<UserState2> = userData

    fun intent(intent: OnboardingAction) {
        viewModelScope.launch {
            onBoardRepository.intent(intent)
        }
    }

}
