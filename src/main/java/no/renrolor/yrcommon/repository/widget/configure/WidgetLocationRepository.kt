/*
 * Exposes a widget's location choices as a flow and stores the location the user picks.
 * widgetLocations wraps the data source's setting flow in WidgetLocationMapFlow and passes itself
 * in, so the collector can reach the internal history, resources and name service.
 */
package no.renrolor.yrcommon.repository.widget.configure

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.repository.settings.LocationIdToLocationNameService

class WidgetLocationRepository @Inject constructor(
    private val dataSource: WidgetSettingDataSource,
    internal val historyDataSource: HistoryDataSource,
    internal val res: PlatformResources,
    internal val locationIdToLocationNameService: LocationIdToLocationNameService
) {

    fun widgetLocations(
        widgetId: Int
    ): Flow<DataResult<WidgetLocationBO>> =
        WidgetLocationMapFlow(dataSource.getWidgetSettingFlow(widgetId), this, widgetId)

    suspend fun intent(intent: WidgetLocationBO.PickLocationIntent) {
        with(intent) {
            // The read, copy and insert change only locationId and keep every other field as it
            // was when read.
            dataSource.insert(
                dataSource.getWidgetSetting(widgetId).copy(locationId = locationId)
            )
        }
    }
}
