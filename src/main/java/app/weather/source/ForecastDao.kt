/*
 * Caches forecasts per location in the Room table ForecastDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.ForecastDb
import java.util.Date

@Dao
interface ForecastDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertForecast(forecast: ForecastDb)

    /**
     * Room returns only the first row of the descending updateTime order, which is the newest
     * forecast, or null.
     */
    @Transaction
    @Query("SELECT * FROM ForecastDb WHERE locationId = :locationId ORDER BY updateTime DESC")
    suspend fun getForecast(locationId: String, currentTime: Date): ForecastDb?
}
