/*
 * Turns each start-page setting into a single-selection start-screen choice and emits it
 * downstream at once; the item list also depends on whether the platform reports a tablet.
 */
package no.renrolor.yrcommon.repository.settings.multiplechoice

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.resources.StringsBO

internal class MultipleChoiceStartPageFlowCollector<T>(
    private val downstream: FlowCollector<DataResult.Success.DataSuccess<MultipleChoiceBO>>,
    private val repository: MultipleChoiceRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked type parameter is narrowed here; a value of any other type fails with
        // ClassCastException.
        value as SettingsBO.StartPages
        // isTablet is queried on every emission and passed to the mapper together with the current
        // setting.
        downstream.emit(
            DataResult.Success.DataSuccess(
                data = MultipleChoiceBO(
                    title = repository.resources.string(StringsBO.PreferenceStartScreen),
                    type = MultipleChoiceBO.SelectionTypes.Single,
                    items = repository.multipleChoiceMapper.map(value, repository.platformService.isTablet())
                )
            )
        )
    }
}
