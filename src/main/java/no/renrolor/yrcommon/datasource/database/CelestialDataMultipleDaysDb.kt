/*
 * Caches a multi-day celestial events DTO per location id, with an expiration date that defaults
 * to null.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.PrimaryKey
import java.util.Date

import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto

data class CelestialDataMultipleDaysDb(
    @PrimaryKey val locationId: String,
    var dto: CelestialEventsMultipleDaysDto?,
    var expirationDate: Date? = null
)
