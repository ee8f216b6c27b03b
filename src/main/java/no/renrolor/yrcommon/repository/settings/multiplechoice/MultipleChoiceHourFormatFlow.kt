/*
 * Adapts the shared unit-settings flow into a flow of hour-format choice screens, creating one
 * collector per collection.
 */
package no.renrolor.yrcommon.repository.settings.multiplechoice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal class MultipleChoiceHourFormatFlow(
    private val source: Flow<SettingsBO.CategoryUnitSetting>,
    private val repository: MultipleChoiceRepository
) : Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
    override suspend fun collect(collector: FlowCollector<DataResult.Success.DataSuccess<MultipleChoiceBO>>) {
        // Every collection subscribes to the source again through a new collector around the given
        // downstream.
        source.collect(MultipleChoiceHourFormatFlowCollector(collector, repository))
    }
}
