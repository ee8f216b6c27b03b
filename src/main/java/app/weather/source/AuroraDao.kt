/*
 * Caches aurora forecasts in the Room table AuroraForecastDb through one lookup and one insert.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.AuroraForecastDb
import java.util.Date

@Dao
interface AuroraDao {

    /**
     * Room maps only the first row of the newest-first order, so this returns the latest row for
     * the location and language, or null if there is none.
     */
    @Transaction
    @Query("SELECT * FROM AuroraForecastDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC")
    suspend fun get(locationId: String, language: String, currentTime: Date): AuroraForecastDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tide: AuroraForecastDb)

}
