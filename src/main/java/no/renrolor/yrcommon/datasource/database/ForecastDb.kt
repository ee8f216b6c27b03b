/*
 * Room entity for the Forecast table that holds one cached forecast DTO per location id, plus an
 * optional expiration date.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

import no.renrolor.yr.domain.dto.ForecastDto

@Entity(tableName = "Forecast")
data class ForecastDb(
    @PrimaryKey
    val locationId: String,
    var dto: ForecastDto?,
    var expirationDate: Date? = null
)
