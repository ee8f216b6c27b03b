/*
 * Turns permission, consent, location and platform state into one onboarding UI state and sends
 * each user action to the data sources and the login repository. The actions that end onboarding
 * all go through finishOnboarding. It resets platform state, adds default forecasts when isVisible
 * is false, and sets up morning notifications if the push prompt was accepted. It then marks
 * onboarding as shown and raises onboardingFinishedFlow. EnablePush has to come before a finishing
 * action, because morningPromptShown is read only there. The two Clear actions reset the exposed
 * flows.
 */
package onboarding3

import app.core.AppSettings
import app.history2.HistoryDataSource
import app.location5.SettingsRepository
import app.settings.ConsentState
import app.settings2.SettingsDataSource
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import onboarding4.OnboardingAction
import onboarding4.OnboardingBO
import repository.user.LikelyYrOnlyUserRepository
import repository.user.LoginRepository2
import repository.user.UserDataRepository
import ui.state.UiState

class OnBoardRepository(
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val platformService: AppSettings,
	private val loginRepository: LoginRepository2,
    private val userDataRepository: UserDataRepository,
    private val settingsRepository: SettingsRepository,
    private val likelyYrOnlyUserRepository: LikelyYrOnlyUserRepository

) {
    /**
     * Set to true by finishOnboarding and set back to false only by ClearFinishedOnboarding, so
     * observers see one completion until it is cleared.
     */
    private val onboardingFinished = MutableStateFlow(false)
    val onboardingFinishedFlow: StateFlow<Boolean> = onboardingFinished.asStateFlow()

    /**
     * Null means there is no result yet. After enableMorningNotifications it holds whether
     * location was on at that moment, and ClearLogNotificationsEnabled sets it back to null.
     */
    private val morningNotifications = MutableStateFlow<Boolean?>(null)
    val morningNotificationsFlow: StateFlow<Boolean?> = morningNotifications.asStateFlow()

    /**
     * Records that the push prompt was accepted; finishOnboarding reads it, and nothing in this
     * class sets it back to false.
     */
    private val morningPromptShown = MutableStateFlow(false)

    /**
     * Emits a new Success each time any source emits, once all four have emitted at least once; no
     * loading or error state comes from here, and hasNrkAccount is asked again on every emission.
     */
    val onboardingStateFlow: Flow<UiState<OnboardingBO>> =
        combine(
            settingsDataSource.permissionGranted,
            settingsDataSource.locationInfo,
            settingsDataSource.locationSettings,
            platformService.observeState()
        ) { isVisible, locationInformation, locationSettings, platformServiceState ->
            val hasNrkAccount = loginRepository.hasNrkAccount()
            val hasGivenConsent = locationInformation == ConsentState.HasGivenConsent
            // Needs an account as well. For example, NeedsConsent without an account gives false
            // for both hasAcceptedSso and needsSsoConsent.
            val needsConsent = hasNrkAccount && locationInformation == ConsentState.NeedsConsent
            UiState.Success(
                OnboardingBO(
                    isOnBoardingShown = isVisible,
                    hasAcceptedSso = hasGivenConsent,
                    needsSsoConsent = needsConsent,
                    isGeoLocationOn = locationSettings.locationIsOn,
                    permissions = platformServiceState,
                )
            )
        }


    suspend fun intent(intent: OnboardingAction) {
        when (intent) {
            OnboardingAction.UpdatePermissions -> platformService.reset()
            is OnboardingAction.Login -> {
                val isLikelyYrOnlyUser = likelyYrOnlyUserRepository.isLikelyYrOnlyUser()
                // A null activity ends the action without logging in, although isLikelyYrOnlyUser
                // has already been queried.
                loginRepository.login(intent.activity ?: return, intent.logonContext, isLikelyYrOnlyUser)
            }

            is OnboardingAction.HasAcceptedWelcomeMessage -> userDataRepository.setHasAcceptedWelcomeMessage()
            OnboardingAction.FinishOnboarding -> finishOnboarding()
            OnboardingAction.LoginInformation -> loginRepository.openInformationPage()
            OnboardingAction.EnableGeoLocation -> settingsDataSource.setCurrentLocationEnabled(true)
            OnboardingAction.EnablePush -> morningPromptShown.update { true }
            // These steps run to completion even if the caller is cancelled
            is OnboardingAction.AcceptSso -> withContext(NonCancellable) {
                finishOnboarding()
                loginRepository.initializeLogin()
                settingsDataSource.resetLocationSettings()
            }

            is OnboardingAction.DeclineSSO -> withContext(NonCancellable) {
                finishOnboarding()
                // Declining clears the stored location data, whereas AcceptSso only resets the
                // location settings.
                settingsDataSource.clearLocationData()
            }
           is OnboardingAction.SkipLogin -> withContext(NonCancellable) {
                finishOnboarding()
            }
            is OnboardingAction.ClearFinishedOnboarding -> onboardingFinished.update { false }
            is OnboardingAction.ClearLogNotificationsEnabled -> morningNotifications.update { null }
        }
    }

    private suspend fun finishOnboarding(){
        platformService.reset()
        // Checked after reset, so the result reflects the freshly reset platform state.
        if (!platformService.isVisible()){
            historyDataSource.addDefaultForecasts()
        }
        if (morningPromptShown.value){
            enableMorningNotifications()
        }
        settingsDataSource.setOnboardingShown()
        // Emitted last, so observers see completion only after the onboarding-shown flag is
        // stored.
        onboardingFinished.update { true }
    }

    private suspend fun enableMorningNotifications(){
        settingsRepository.setDefaultMorningPushLocation()
        platformService.clear()
        // Takes one snapshot with first(), suspending until the location settings have emitted a
        // value.
        val locationSettings = settingsDataSource.locationSettings.first()
        morningNotifications.update { locationSettings.locationIsOn }
    }
}
