/*
 * Bundles one location with its optional forecast, text, celestial, nowcast and notification data,
 * plus list metadata such as order, favourite flag and time added. Every field except location is
 * mutable; most start null, zero or false, and forecastState starts as UP_TO_DATE. Java
 * serialization writes every non-null DTO field, so those types must be serializable when set.
 */
package no.renrolor.yrcommon.oldarchitecthure.domain

import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.NowcastDto
import java.io.Serializable

data class LocationForecast(
    val location: LocationDto,
    var forecast: ForecastDto? = null,
    var autoText: AutoTextDto? = null,
    var celestialEvents: CelestialEventsDto? = null,
    var nowcast: NowcastDto? = null,
    var notificationsWrapperDto: NotificationsWrapperDto? = null,
    var language: String? = null,
    var forecastState: Int = UP_TO_DATE,
    var order: Int = 0,
    var favorite: Boolean = false,
    var timeAdded: Long = 0L,
    var isOutdated: Boolean = false,
) : Serializable {
    companion object {
        /**
         * Each state is a distinct power of two, so each occupies its own bit of forecastState.
         */
        const val UP_TO_DATE = 1
        const val LOADING = 2
        const val EXPIRED = 4
        const val LOCATION_SERVICE_OFF = 8
        const val UNRESOLVED_LOCATION = 16
        const val LOCATION_PERMISSION_OFF = 32
    }
}
