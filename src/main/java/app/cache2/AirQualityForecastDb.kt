/*
 * Room entity that caches an air quality forecast DTO by id, together with its language and
 * expires header.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto

@Entity(tableName = "AirQualityForecastDb")
data class AirQualityForecastDb(
    @PrimaryKey(autoGenerate = false) val id: String,
    val expiresHeader: Date?,
    val language: String,
    val dto: AirQualityForecastWrapperDto?)
