/*
 * Builds the pollen widget's data stream. The shared widget repository validates the widget and
 * supplies its setup and location. getPollen then chooses either the nearby service's pollen flow,
 * passed through ignoreLoading and PollenStatusFlow, or a single fixed status, and
 * WidgetResultFlow wraps each status in a success result.
 */
package no.renrolor.yrcommon.repository.widget

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import no.renrolor.yr.domain.bo.pollen.PollenStatus
import location.LocationId
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.mapper.widget.WidgetMapper
import no.renrolor.yrcommon.repository.nearby.NearbyService
import no.renrolor.yrcommon.utils.extensions.ignoreLoading

class WidgetPollenRepository @Inject constructor(
    internal val mapper: WidgetMapper,
    private val widgetSettingDataSource: WidgetSettingDataSource,
    private val widgetCommonRepository: WidgetCommonRepository,
    private val nearbyService: NearbyService
) {

    suspend fun getLoadingState(widgetId: Int): WidgetResult.Loading = widgetCommonRepository.getLoadingState(widgetId)

    /**
     * The third lambda argument is ignored; only the setup and location are passed to getPollen.
     */
    fun widget(widgetId: Int): Flow<WidgetResult<WidgetBO.WidgetPollen>> = widgetCommonRepository.validateAndGetData(widgetId) { widgetSetup, locationDto, _ ->
        getPollen(locationDto, widgetId, widgetSetup)
    }

    private suspend fun getPollen(
        locationDto: LocationDto,
        widgetId: Int,
        widgetSetup: WidgetBO.WidgetSetup,
    ): Flow<WidgetResult.Success<WidgetBO.WidgetPollen>> {
        // A location without a pollen link gets one "unavailable for location" status instead of a
        // service flow.
        val hasPollen = locationDto.links?.pollen != null
        // The stored type is read even when it goes unused; with a pollen link present it must be
        // non-null, because the !! below throws otherwise.
        val pollenType = widgetSettingDataSource.getPollenType(widgetId)
        val flow: Flow<PollenStatus> =
            if (hasPollen) PollenStatusFlow(
                nearbyService.getPollenFlow(LocationId(locationDto.getLocationId())).ignoreLoading(),
                this,
                pollenType!!
            )
            else flowOf(mapper.mapPollenUnavailableForLocation())

        // Both branches share this wrapping, so every emission is a success result.
        return WidgetResultFlow(flow, widgetId, locationDto, widgetSetup)
    }
}
