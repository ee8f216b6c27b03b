/*
 * Handles survey intents and exposes survey visibility as a flow of SurveyBO. surveyFlow wraps the
 * data source's boolean flow in SurveyRepositoryMapFlow. That flow maps each value through this
 * repository's mapper and language provider, which is why those two are internal.
 */
package no.renrolor.yrcommon.repository.survey

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import no.renrolor.yr.domain.bo.survey.SurveyBO
import no.renrolor.yr.domain.bo.survey.SurveyIntent
import no.renrolor.yrcommon.datasource.survey.SurveyDataSource
import no.renrolor.yrcommon.mapper.survey.SurveyMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

import timber.log.Timber

class SurveyRepository @Inject constructor(
    private val dataSource: SurveyDataSource,
    internal val surveyMapper: SurveyMapper,
    internal val languageProvider: LanguageProvider,
) {
    /**
     * Building this does no mapping. Work starts only when something collects it, and then it runs
     * once per emitted value.
     */
    val surveyFlow: Flow<SurveyBO> = SurveyRepositoryMapFlow(dataSource.showSurveyFlow, this)

    suspend fun intent(intent: SurveyIntent) {
        when(intent) {
            is SurveyIntent.SurveyShowIntent -> {
                // Show intents are only logged and change no state.
                Timber.d("Not supported here until navigation has been refactored")
            }
            is SurveyIntent.SurveyCloseIntent -> {
                dataSource.setShowSurvey(false)
            }
        }
    }
}
