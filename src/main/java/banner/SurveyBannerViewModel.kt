/*
 * Exposes the repository's survey flow as UI state and hides the survey on request, following the
 * same pattern as the aurora promo view model.
 */
package banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.survey.repository.SurveyRepository
import no.renrolor.yr.domain.bo.survey.SurveyBO as SurveyBannerState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class SurveyBannerViewModel(
    private val repository: SurveyRepository
) : ViewModel() {

    /**
     * The upstream stops 1 s after the last collector leaves, and NoSurvey is the state until the
     * repository emits.
     */
    val uiState: StateFlow<SurveyBannerState> = repository.surveys.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(1000),
        SurveyBannerState.NoSurvey
    )

    fun hideSurvey() {
        viewModelScope.launch{
            repository.hideSurvey()
        }
    }

}
