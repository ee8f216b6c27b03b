/*
 * Supplies the widget configuration screen state and stores transparency changes.
 * configurationFlow merges the widget's stored setting with an optional pollen-type flow. On each
 * merged emission it resolves the location id to a name and passes setting, name and pollen type
 * to the mapper. The intent method reads the current setting, replaces transparency and inserts
 * the result.
 */
package no.renrolor.yrcommon.repository.widget.configure

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.datasource.widget.WidgetSettingPollenTypeDb
import no.renrolor.yrcommon.mapper.widget.WidgetConfigurationMapper
import no.renrolor.yrcommon.repository.settings.LocationIdToLocationNameService
import no.renrolor.yrcommon.repository.widget.WidgetService

class WidgetConfigurationRepository @Inject constructor(
    private val mapper: WidgetConfigurationMapper,
    private val widgetSettingDataSource: WidgetSettingDataSource,
    private val locationIdToLocationNameService: LocationIdToLocationNameService,
    private val widgetService: WidgetService,
) {
    fun configurationFlow(widgetId: Int): Flow<DataResult.Success<WidgetConfigurationBO>> {
        return widgetSettingDataSource.getWidgetSettingFlow(widgetId)
            .combine(pollenTypeSetting(widgetId)) { db, pollenTypeDb ->
                val locationName = locationIdToLocationNameService.fromIdToName(db.locationId)
                // pollenTypeDb is null for non-pollen widgets, so the mapper receives a null
                // pollen type.
                DataResult.Success.DataSuccess(mapper.map(db, locationName, pollenTypeDb?.pollenType))
            }
    }

    private fun pollenTypeSetting(
        widgetId: Int,
    ): Flow<WidgetSettingPollenTypeDb?> {
        // combine emits only after every source has emitted once. flowOf(null) gives non-pollen
        // widgets a single value, so configuration still emits.
        return if (widgetService.isPollenWidget(widgetId)) {
            widgetSettingDataSource.getPollenTypeFlow(widgetId)
        } else {
            flowOf(null)
        }
    }

    /**
     * The stored setting is read fresh and copied, so only transparency changes.
     */
    suspend fun intent(intent: WidgetConfigurationBO.Intent.ChangeTransparency) {
        widgetSettingDataSource
            .getWidgetSetting(intent.widgetId)
            .copy(transparency = intent.value)
            .let { widgetSettingDataSource.insert(it) }
    }
}
