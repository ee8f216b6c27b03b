/*
 * Caches one location's celestial events DTO under its location id, with an optional expiration
 * date.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.PrimaryKey
import java.util.Date

import no.renrolor.yr.domain.dto.CelestialEventsDto

data class CelestialDataDb(
    @PrimaryKey val locationId: String,
    var dto: CelestialEventsDto?,
    var expirationDate: Date? = null
)
