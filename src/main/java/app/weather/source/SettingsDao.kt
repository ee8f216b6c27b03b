/*
 * Caches pollen forecasts per location and language in the Room table PollenForecastDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.PollenForecastDb
import java.util.Date

@Dao
interface SettingsDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pollenForecast: PollenForecastDb)

    /**
     * Returns the most recently updated row for that location and language, or null. Insert
     * replaces any row it conflicts with, so saving again refreshes the row rather than
     * duplicating it.
     */
    @Transaction
    @Query("SELECT * FROM PollenForecastDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC LIMIT 1")
    suspend fun getPollenForecast(locationId: String, language: String, currentTime: Date): PollenForecastDb?


}
