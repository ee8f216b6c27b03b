/*
 * Serves a widget's pollen type choices as a flow and saves the type the user picks.
 * widgetPollenTypes wraps the data source's pollen-type flow in WidgetPollenTypeMapFlow and hands
 * over itself so the collector can read res.
 */
package no.renrolor.yrcommon.repository.widget.configure

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetPollenTypesBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.platforminterface.PlatformResources

class WidgetPollenTypeRepository @Inject constructor(
    private val dataSource: WidgetSettingDataSource,
    internal val res: PlatformResources
) {
    fun widgetPollenTypes(
        widgetId: Int
    ): Flow<DataResult.Success.DataSuccess<WidgetPollenTypesBO>> =
        WidgetPollenTypeMapFlow(dataSource.getPollenTypeFlow(widgetId), this, widgetId)

    suspend fun intent(intent: WidgetPollenTypesBO.PickPollenTypeIntent) {
        with(intent) {
            // Unlike the location intent, this saves the ids directly through savePollenType
            // without first reading the current setting.
            dataSource.savePollenType(
                widgetId = widgetId,
                pollenType = typeId
            )
        }
    }
}
