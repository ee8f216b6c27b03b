/*
 * Fetches a location and its observation stations in the given scope and reports one result to the
 * view. The two requests run one after the other. A thrown call or an empty body becomes null, so
 * any such failure ends in showLoadError. From the chosen station, the last temperature interval,
 * the precipitation total and the last wind interval are packed into DTOs for locationLoaded2.
 */
package no.renrolor.yr.weatherdetail.observation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ObservationContentDto
import no.renrolor.yr.domain.dto.ObservationWrapperDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.TemperatureDto
import no.renrolor.yr.domain.dto.WindDto
import no.renrolor.yr.weatherdetail.observation.view.ObservationView
import no.renrolor.yrcommon.domain.LocationForecast

/**
 * Loads the location and, among its nearest stations, the one with the given id: its latest
 * temperature and wind and its precipitation total. A missing id, location or station is a load error.
 */
class ObservationInteractor(
        private val view: ObservationView,
        private val scope: CoroutineScope,
        private val yrApi: YrApi,
        private val languageCode: String) {

    fun loadObservation(locationId: String?, stationId: String?) {
        scope.launch {
            val location = locationId?.let { runCatching { yrApi.getLocation(it, languageCode).body() }.getOrNull() }
            // A null locationId skips both requests. A null stationId matches only a station whose
            // id is null.
            val station = locationId?.let { runCatching { yrApi.getObservationForLocation(it).body() }.getOrNull() }
                    ?.contents?.stations?.firstOrNull { it.id == stationId }
            if (location == null || station == null) {
                view.showLoadError()
                return@launch
            }
            val observations = station.observations
            val wind = observations?.wind?.intervals?.lastOrNull()
            // A missing wind direction or speed becomes 0 while gust stays as given. No wind
            // interval leaves wind null.
            view.locationLoaded2(LocationForecast(location), ObservationWrapperDto(station, ObservationContentDto(
                    observations?.temperature?.intervals?.lastOrNull()?.value?.let { TemperatureDto(it) },
                    observations?.precipitation?.total?.let { PrecipitationDto(value = it) },
                    wind?.let { WindDto(it.direction?.toFloat() ?: 0f, it.gust, it.value ?: 0f) })))
        }
    }
}
