/*
 * Serves the choices for one multiple-choice setting type and forwards the user's picks to the
 * repository and to analytics. The screen picks a type with setMultipleChoice and observes
 * multipleChoicesFlow. After a pick that needs it, needsRefresh turns true and stays true until
 * clearNeedsRefresh is called.
 */
package no.renrolor.yr.feature.settings.multiplechoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.SettingsAnalytics
import no.renrolor.yrcommon.repository.settings.multiplechoice.MultipleChoiceRepository

class MultipleChoiceViewModel @Inject constructor(
    private val repository: MultipleChoiceRepository,
    private val settingsAnalytics: SettingsAnalytics,
) : ViewModel() {
    /**
     * Once set to true, this flag is reset only by clearNeedsRefresh, even if later intents need
     * no refresh.
     */
    private val _needsRefresh = MutableStateFlow(false)
    val needsRefresh: StateFlow<Boolean> = _needsRefresh.asStateFlow()

    /**
     * Starts as TempUnit, so until setMultipleChoice runs, the flow shows temperature unit
     * choices.
     */
    private val multipleChoiceType = MutableStateFlow(SettingsBO.MultipleChoiceType.TempUnit)
    val multipleChoicesFlow =
        multipleChoiceType.flatMapLatest {
            // flatMapLatest cancels the previous type's repository flow when the type changes, so
            // results from an old type never reach collectors.
            repository.getChoicesFlow(it)
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                DataResult.Loading,
            )

    fun intent(intent: MultipleChoiceIntent) {
        viewModelScope.launch {
            // The repository call finishes before analytics is logged and before the refresh flag
            // is set. If it throws, neither of those steps runs.
            repository.intent(multipleChoiceIntent = intent)

            settingsAnalytics.intentMultipleChoice(intent)

            // Only a SinglePick intent that has needsSettingsRefresh set raises the flag. Other
            // intents leave it unchanged.
            if (intent is MultipleChoiceIntent.SinglePick && intent.needsSettingsRefresh) {
                _needsRefresh.update { true }
            }
        }
    }

    fun setMultipleChoice(type: SettingsBO.MultipleChoiceType) {
        multipleChoiceType.value = type
    }

    fun clearNeedsRefresh() {
        _needsRefresh.update { false }
    }
}
