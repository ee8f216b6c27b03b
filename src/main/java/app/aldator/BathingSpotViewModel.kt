/*
 * Holds the state of the water-temperature submission screen and routes user actions to login,
 * spot selection or submission. Actions enter through intent(). A submission runs in
 * viewModelScope, sets isSubmitting around the repository call, records success or error, and
 * shows a snackbar on success. User data and bathing spots come straight from repositories. The
 * submission state lives in one MutableStateFlow that reset() returns to its defaults.
 */
package app.aldator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bathing.BathingSpots
import app.bathing.RegisterWaterTempBO as RegisterWaterTemp
import app.core.StringProvider
import app.userstate.LoginPromo
import app.userstate.UserState2
import app.aldator.BathingSpotIntent.Login
import app.aldator.BathingSpotIntent.SelectBathingSpot
import app.aldator.BathingSpotIntent.Submit
import flowextensions.stateInWithTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.user.LikelyYrOnlyUserRepository
import repository.user.LoginRepository2
import repository.user.UserDataRepository
import snackbar.SnackbarStateHolder
import app.feature.submission.SubmitResult.WaterTempSubmission as WaterTempSubmit
import strings.StringKey
import ui.state.UiState
import watertemp.repository.BathingSpotsRepository

class BathingSpotViewModel(
    private val bathingSpotsRepository: BathingSpotsRepository,
    userDataRepository: UserDataRepository,
    private val loginRepository: LoginRepository2,
    private val likelyYrOnlyUserRepository: LikelyYrOnlyUserRepository,
    private val snackbarRepository: SnackbarStateHolder,
    private val res: StringProvider,
) : ViewModel() {
    val userData: StateFlow<UserState2> = userDataRepository.userState

    /**
     * Shared as a StateFlow scoped to viewModelScope via the stateInWithTimeout extension.
     */
    val bathingSpots: StateFlow<UiState<BathingSpots>> = bathingSpotsRepository
        .locationBathingSpots
        .stateInWithTimeout( viewModelScope)

    /**
     * Only this class writes the submission state; callers read it through the read-only state
     * below.
     */
    private val _state = MutableStateFlow(RegisterWaterTemp())
    val state: StateFlow<RegisterWaterTemp> = _state.asStateFlow()

    /**
     * Selection updates state synchronously, while submit and login each launch a coroutine in
     * viewModelScope.
     */
    fun intent(intent: BathingSpotIntent) {
        when (intent) {
            is Submit -> viewModelScope.launch { onSubmit(intent) }
            is Login -> login(intent)
            is SelectBathingSpot -> selectSpot(intent)
        }
    }

    private fun login(intent: Login) {
        viewModelScope.launch {
            loginRepository.login(
                activity = intent.activity ?: return@launch,
                logonContext = LoginPromo.BathingSpotsPromo,
                isLikelyYrOnlyUser = likelyYrOnlyUserRepository.isLikelyYrOnlyUser(),
            )
        }
    }

    private fun selectSpot(intent: SelectBathingSpot) {
        _state.update { it.copy(selectedBathingSpot = intent.location) }
    }

    private suspend fun onSubmit(intent: Submit) {
        // The spot's location id is sent.
        val locationId = intent.bathingSpot.locationId
        val temperature = intent.temperature

        // Set before the suspending call so the UI can show progress while registerWaterTemp runs.
        _state.update { it.copy(isSubmitting = true) }

        val submitSuccess = bathingSpotsRepository
            .registerWaterTemp(locationId, temperature)
        // A single update clears isSubmitting and sets hasSubmitted and isError to opposite
        // values: a false result gives hasSubmitted=false and isError=true.
        _state.update {
            it.copy(
                isSubmitting = false,
                hasSubmitted = submitSuccess,
                isError = !submitSuccess
            )
        }
        // Only a successful submission shows a snackbar, whose text formats the temperature and
        // the spot's distance label.
        if (submitSuccess) {
            snackbarRepository.show(
                res.getFormattedString(
                    StringKey.WaterTempSubmitted,
                    temperature,
                    intent.bathingSpot.distanceLabel
                ).let { WaterTempSubmit(it) }
            )
        }
    }

    /**
     * Replaces the whole state with a fresh default, so the selected spot and all submission flags
     * return to their constructor defaults.
     */
    fun reset() = _state.update { RegisterWaterTemp() }
}
