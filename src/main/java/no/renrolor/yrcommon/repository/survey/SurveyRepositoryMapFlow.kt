/*
 * Maps the source boolean flow lazily. Collecting it subscribes to the source and passes each
 * value through SurveyRepositoryMapCollector into the given collector.
 */
package no.renrolor.yrcommon.repository.survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.bo.survey.SurveyBO

class SurveyRepositoryMapFlow(
    private val flow: Flow<Boolean>,
    private val repository: SurveyRepository)
    : Flow<SurveyBO> {

    override suspend fun collect(collector: FlowCollector<SurveyBO>) {
        flow.collect(SurveyRepositoryMapCollector(collector, repository))
    }
}
