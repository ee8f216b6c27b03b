/*
 * Exposes the settings screen's data as flows read from SettingsRepository, and turns user actions
 * into repository calls, analytics events and the state of the open multiple-choice setting. Most
 * repository flows are turned into StateFlows in viewModelScope through stateInWithTimeout, while
 * the needs-refresh and user-state flows are passed through unchanged. handleIntent forwards each
 * action and writes pendingIntent. That value drives uiState, which switches to the matching
 * MultipleChoiceRepository flow.
 */
package settings.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.SettingsAnalyticsTracker
import app.location5.SettingsRepository
import app.settings.SettingType
import app.settings.SettingsAction
import flowextensions.stateInWithTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.multiplechoice.MultipleChoiceRepository
import ui.state.UiState

class SettingsViewModel(
    private val repository: SettingsRepository,
    private val multipleChoiceRepository: MultipleChoiceRepository,
    private val settingsAnalytics: SettingsAnalyticsTracker
) : ViewModel() {

    /**
     * This flow is not shared in viewModelScope, so each collector subscribes to the repository
     * flow directly.
     */
    private val isLoading = repository.getNeedsRefresh()

    private val settingsItems =
        repository.getMainSettingsFlow()
            .stateInWithTimeout(viewModelScope)

    private val themeOptions =
        repository.getStartLocationFlow()
            .stateInWithTimeout(viewModelScope)

    private val languageOptions =
        repository.getSettingsStateFlow()
            .stateInWithTimeout(viewModelScope)

    private val unitOptions =
        repository.getHistoryFlow()
            .stateInWithTimeout(viewModelScope)

    /**
     * Each emission is wrapped in UiState.Success before sharing, so no loading or error state is
     * produced here.
     */
    private val choiceGroups =
        repository.getStartPageFlow()
            .map { UiState.Success(it) }
            .stateInWithTimeout(viewModelScope)

    private val settingsEvents = repository.getUserStateFlow()

    /**
     * Holds the SettingType of the open multiple-choice setting. Because the field is private,
     * only handleIntent sets or clears it.
     */
    private val pendingIntent = MutableStateFlow<SettingType?>(null)

    // Follows the choices of the setting that is open, or null when none is open
    private val uiState =
        pendingIntent
            .flatMapLatest {
                // flatMapLatest cancels the previous choice flow whenever the type changes, so
                // emissions from two settings never mix. A null type maps to a single null.
                it?.let { multipleChoiceRepository.getFlow(it) } ?: flowOf(null)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = null
            )

    fun getIsLoading() = isLoading

    fun getThemeOptions() = themeOptions

    fun getChoiceGroups() = choiceGroups

    fun getSettingsItems() = settingsItems

    fun getUiState() = uiState

    fun getLanguageOptions() = languageOptions

    fun getUnitOptions() = unitOptions

    fun getSettingsEvents() = settingsEvents

    fun handleIntent(intent: SettingsAction) {
        // The work runs in viewModelScope and is cancelled together with the ViewModel.
        viewModelScope.launch {
            // The repository handles the action first, then analytics records it, and only after
            // that does the sheet state change. If repository.intent throws, the later steps are
            // skipped.
            repository.intent(intent)
            settingsAnalytics.trackIntent(intent)
            // For example, MultipleChoice with type T sets pendingIntent to T, and uiState follows
            // T's choice flow. DismissBottomSheet resets it to null, and uiState emits null. Any
            // other action leaves the open setting unchanged.
            when (intent) {
                is SettingsAction.MultipleChoice -> pendingIntent.value = intent.type
                is SettingsAction.DismissBottomSheet -> pendingIntent.value = null
                else -> {/* NOOP */}
            }
        }
    }

}
