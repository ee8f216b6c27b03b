/*
 * Exposes survey banner state to the UI and forwards user intents to the survey repository. When
 * the banner feature flag is off, the state stays NoSurvey; otherwise it mirrors the repository's
 * flow while it is collected.
 */
package no.renrolor.yr.common.view.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.survey.SurveyBO
import no.renrolor.yr.domain.bo.survey.SurveyIntent
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yrcommon.repository.survey.SurveyRepository

class SurveyBannerViewModel @Inject constructor(
    private val repository: SurveyRepository,
    featureFlag: FeatureFlag,
) : ViewModel() {

    /**
     * The flag is read once, when the view model is created. WhileSubscribed(1000) keeps the
     * upstream alive for one second after the last collector leaves, so a quick resubscribe does
     * not restart it. NoSurvey is reported until the first value arrives.
     */
    val surveyFlow: StateFlow<SurveyBO> = (
        if (featureFlag.isBannerEnabled())
            repository.surveyFlow
        else
            flowOf(SurveyBO.NoSurvey)
        ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(1000),
        initialValue = SurveyBO.NoSurvey,
    )

    /**
     * Runs the repository call in viewModelScope, so it is cancelled if the view model is cleared.
     */
    fun intent(intent: SurveyIntent) {
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}
