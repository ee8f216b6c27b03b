/*
 * Caches air quality forecasts in the Room table AirQualityForecastDb, with one lookup and one
 * replacing insert.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.AirQualityForecastDb
import java.util.Date

@Dao
interface AirQualityDao {

    /**
     * Rows come newest first by updateTime, and Room maps only the first row to the nullable
     * result, so the result is the latest match or null.
     */
    @Transaction
    @Query("SELECT * FROM AirQualityForecastDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC")
    suspend fun get(locationId: String, languageCode: String, now: Date): AirQualityForecastDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(airQualityForecast: AirQualityForecastDb)

}
