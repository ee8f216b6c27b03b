/*
 * Turns each stored widget setting into the location picker for that widget. Every time upstream
 * emits a setting, the collector reads the history list again and maps each history id to an entry
 * titled by the repository's name service. An entry is marked selected when its id equals the
 * setting's locationId. Each setting produces exactly one DataResult downstream.
 */
package no.renrolor.yrcommon.repository.widget.configure

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDb

class WidgetLocationMapCollector(
    private val downstream: FlowCollector<DataResult<WidgetLocationBO>>,
    private val repository: WidgetLocationRepository,
    private val widgetId: Int
) : FlowCollector<WidgetSettingDb> {
    override suspend fun emit(value: WidgetSettingDb) {
        // History is read on each emission, so changes to history reach the picker only when the
        // setting itself emits again.
        val locations = repository.historyDataSource.getHistoryList()
            .map { it.id }
        downstream
            .emit(if (locations.isEmpty()) {
                // When there are no history ids, the result is Empty carrying a message, not a
                // Success holding an empty list.
                DataResult.Empty(repository.res.string(StringsBO.SummaryNotificationNoLocations))
            } else {
                DataResult.Success.DataSuccess(
                    data = WidgetLocationBO(
                        title = repository.res.string(StringsBO.SummaryNotificationChooseLocation),
                        userLocations = locations.map { id ->
                            val currentLocation = id == "current-location"
                            // Each entry's intent carries this widget's id and the entry's id for
                            // WidgetLocationRepository.intent to store. Only the id
                            // "current-location" gets the CurrentLocation icon.
                            WidgetLocationBO.Location(
                                title = repository.locationIdToLocationNameService.fromIdToName(id),
                                selected = value.locationId == id,
                                intent = WidgetLocationBO.PickLocationIntent(
                                    widgetId = widgetId,
                                    locationId = id
                                ),
                                iconTypes = if (currentLocation) {
                                    WidgetLocationBO.IconTypes.CurrentLocation
                                } else {
                                    WidgetLocationBO.IconTypes.None
                                }
                            )
                        }
                    )
                )
            })

    }
}
