/*
 * Bundles one location with the data loaded for it: forecast, auto text, celestial events,
 * nowcast, observation and notifications, each null until set. Only location is fixed; the rest,
 * such as list order, the favorite flag and the time added, can be changed in place.
 */
package no.renrolor.yrcommon.domain

import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.ObservationDto

data class LocationForecast(
        val location: LocationDto,
        var forecast: ForecastDto? = null,
        var autoText: AutoTextDto? = null,
        var celestialEvents: CelestialEventsDto? = null,
        var nowcast: NowcastDto? = null,
        var observation: ObservationDto? = null,
        var notificationsWrapperDto: NotificationsWrapperDto? = null,
        var language: String? = null,
        var forecastState: Int = LocationForecast.Companion.UP_TO_DATE,
        var order: Int = 0,
        var favorite: Boolean = false,
        var timeAdded: Long = 0,
        var isOutdated: Boolean = false) {

    /**
     * State codes for forecastState, which starts at UP_TO_DATE; each is a distinct power of two
     * (1 through 32), so no two share a bit.
     */
    companion object {
        const val UP_TO_DATE = 1
        const val LOADING = 2
        const val EXPIRED = 4
        const val LOCATION_SERVICE_OFF = 8
        const val UNRESOLVED_LOCATION = 16
        const val LOCATION_PERMISSION_OFF = 32
    }
}
