/*
 * Caches tide forecasts per location in the Room table TideForecastDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.TideForecastDb
import java.util.Date

@Dao
interface TextDao {

    /******* Tides ****/
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tide: TideForecastDb)

    /**
     * The comparison is strict, so a row updated exactly at currentTime is skipped. Later rows
     * qualify, newest first, and a null currentTime matches nothing.
     */
    @Transaction
    @Query("SELECT * FROM TideForecastDb WHERE locationId = :locationId AND updateTime > :currentTime ORDER BY updateTime DESC LIMIT 1")
    suspend fun getTideForecast(locationId: String, currentTime: Date?): TideForecastDb?
}
