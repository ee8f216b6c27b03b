/*
 * Room access to cached air quality forecasts, keyed by location and language; reads skip expired
 * rows, and invalidation purges them.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import no.renrolor.yrcommon.datasource.database.AirQualityForecastDb

@Dao
interface AirQualityForecastDao {

    /**
     * Returns null when no row matches or it has expired; a row expiring exactly at currentTime
     * still counts as valid.
     */
    @Query("SELECT * FROM air_quality_forecast WHERE geoid = :locationId AND language = :language AND date_expired >= :currentTime")
    suspend fun getAirQualityForecast(locationId: String, language: String, currentTime: Date = Date()): AirQualityForecastDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAirQualityForecast(airQualityForecast: AirQualityForecastDb)

    /**
     * Deletes rows expiring at or before currentTime, so a row expiring exactly then is deleted
     * here even though the read still returns it.
     */
    @Query("DELETE FROM air_quality_forecast WHERE date_expired <= :currentTime")
    fun invalidateAirQualityForecast(currentTime: Date)
}
