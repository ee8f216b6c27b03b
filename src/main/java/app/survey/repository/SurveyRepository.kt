/*
 * Turns the stored show-survey flag into SurveyState values. surveys wraps the data source's
 * Boolean flow in SurveyFlow, whose collector maps each flag through PromoSurveyMapper together
 * with the current language check and emits the result. hideSurvey stores false, which reaches
 * active collectors of surveys as a newly mapped state.
 */
package app.survey.repository

import app.promotion.survey.PromoSurveyMapper
import app.survey.data.SurveyDataSource
import no.renrolor.yr.domain.bo.survey.SurveyBO as SurveyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.TextState

internal class SurveyRepository(
    private val dataSource: SurveyDataSource,
    private val surveyMapper: PromoSurveyMapper,
    private val languageProvider: TextState,
) {
    val surveys: Flow<SurveyState> = SurveyFlow(
        source = dataSource.showSurvey,
        repository = this,
    )

    /**
     * Sets the survey as the hidden state
     */
    suspend fun hideSurvey() {
        dataSource.setShowSurvey(show = false)
    }

    private class SurveyFlow(
        private val source: Flow<Boolean>,
        private val repository: SurveyRepository,
    ) : Flow<SurveyState> {

        override suspend fun collect(collector: FlowCollector<SurveyState>) {
            source.collect(
                collector = SurveyCollector(
                    collector = collector,
                    repository = repository,
                )
            )
        }

        private class SurveyCollector(
            private val collector: FlowCollector<SurveyState>,
            private val repository: SurveyRepository,
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                // languageProvider.enabled() is read only when a flag value arrives, so a language
                // change on its own does not emit a new state here.
                val survey = repository.surveyMapper.mapSurveyState(
                    showSurvey = value,
                    isNorwegian = repository.languageProvider.enabled(),
                )
                collector.emit(survey)
            }
        }
    }
}
