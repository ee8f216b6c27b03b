/*
 * Converts each language setting into a single-selection language screen and emits it downstream
 * straight away, one screen per value received.
 */
package no.renrolor.yrcommon.repository.settings.multiplechoice

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.resources.StringsBO

internal class MultipleChoiceLanguageFlowCollector<T>(
    private val downstream: FlowCollector<DataResult.Success.DataSuccess<MultipleChoiceBO>>,
    private val repository: MultipleChoiceRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is the only type check on the generic value; anything other than a language
        // setting throws ClassCastException.
        value as SettingsBO.Languages
        // The whole language value is passed to the mapper, which builds the items from it.
        downstream.emit(
            DataResult.Success.DataSuccess(
                data = MultipleChoiceBO(
                    title = repository.resources.string(StringsBO.PreferenceLanguageTitle),
                    type = MultipleChoiceBO.SelectionTypes.Single,
                    items = repository.multipleChoiceMapper.map(value)
                )
            )
        )
    }
}
