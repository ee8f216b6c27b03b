/*
 * Room entity for the Location table that caches a location DTO with its language, keyed by id
 * alone.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

import no.renrolor.yr.domain.dto.LocationDto

@Entity(tableName = "Location")
data class LocationDb(
    @PrimaryKey val id: String,
    val language: String,
    val dto: LocationDto?,
    var expirationDate: Date? = null
)
