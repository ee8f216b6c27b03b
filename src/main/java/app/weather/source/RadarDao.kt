/*
 * Caches webcam data per location and language in the Room table WebcamsDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.WebcamsDb
import java.util.Date

@Dao
interface RadarDao {
    /**
     * Picks the newest row by updateTime for the location and language, and returns null when none
     * exists.
     */
    @Transaction
    @Query("SELECT * FROM WebcamsDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC LIMIT 1")
    suspend fun getWebcams(locationId: String, language: String, currentTime: Date): WebcamsDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webcams: WebcamsDb)
}
