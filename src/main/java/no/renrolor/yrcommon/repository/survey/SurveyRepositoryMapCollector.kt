/*
 * Maps one source value at a time for SurveyRepository.surveyFlow. Each boolean becomes a
 * SurveyBO, using the language flag as it is when the value arrives.
 */
package no.renrolor.yrcommon.repository.survey

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.bo.survey.SurveyBO

class SurveyRepositoryMapCollector(
    private val collector: FlowCollector<SurveyBO>,
    private val repository: SurveyRepository)
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val bo = repository.surveyMapper.map(
            value,
            repository.languageProvider.isNorwegian
        )
        collector.emit(bo)
    }
}
