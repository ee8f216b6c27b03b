/*
 * Turns each stored pollen-type setting into the pollen type picker for a widget. Every emission
 * lists all PollenTypesBO values in declaration order. Each value is titled from its name
 * resource, selected when its typeId equals the stored pollenType, and given an intent with this
 * widget's id.
 */
package no.renrolor.yrcommon.repository.widget.configure

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.pollen.PollenTypesBO
import no.renrolor.yr.domain.bo.widget.WidgetPollenTypesBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingPollenTypeDb

class WidgetPollenTypeMapCollector(
    private val downstream: FlowCollector<DataResult.Success.DataSuccess<WidgetPollenTypesBO>>,
    private val repository: WidgetPollenTypeRepository,
    private val widgetId: Int
) : FlowCollector<WidgetSettingPollenTypeDb> {
    override suspend fun emit(value: WidgetSettingPollenTypeDb) {
        // The result is always Success, because the list comes from the enum rather than stored
        // data. A stored pollenType that matches no typeId leaves no entry selected.
        downstream.emit(DataResult.Success.DataSuccess(
            WidgetPollenTypesBO(
                title = repository.res.string(StringsBO.PollenType),
                pollenTypes = PollenTypesBO.values()
                    .map { bo ->
                        WidgetPollenTypesBO.PollenType(
                            title = repository.res.string(bo.nameResource),
                            selected = bo.typeId == value.pollenType,
                            intent = WidgetPollenTypesBO.PickPollenTypeIntent(
                                widgetId = widgetId,
                                typeId = bo.typeId
                            )
                        )
                    }
            )
        ))
    }
}
