/*
 * Converts each unit-settings value into a single-selection distance-unit screen and emits it
 * downstream at once, one output per input.
 */
package no.renrolor.yrcommon.repository.settings.multiplechoice

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.resources.StringsBO

internal class MultipleChoiceDistanceFlowCollector<T>(
    private val downstream: FlowCollector<DataResult.Success.DataSuccess<MultipleChoiceBO>>,
    private val repository: MultipleChoiceRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast rejects anything that is not a unit-settings value with ClassCastException,
        // before any resource lookup or emission happens.
        value as SettingsBO.CategoryUnitSetting
        // Only the distance field is mapped; the other unit fields in the same value are ignored
        // here, even though a change to any of them re-emits this screen.
        downstream.emit(
            DataResult.Success.DataSuccess(
                data = MultipleChoiceBO(
                    title = repository.resources.string(StringsBO.Distance),
                    type = MultipleChoiceBO.SelectionTypes.Single,
                    items = repository.multipleChoiceMapper.map(value.distance)
                )
            )
        )
    }
}
