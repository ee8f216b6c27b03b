/*
 * Caches webcam lists per location and language, using the same expiry rule as the other caches.
 * getAllWebcams instead reads SQLite's own clock, converting seconds to milliseconds. It returns
 * at most 45 unexpired rows, and with no ORDER BY the choice and order of those rows is left to
 * SQLite.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.WebcamsDb

@Dao
interface WebcamsDao {

    @Query("SELECT * FROM webcams WHERE location_id = :locationId AND language = :language AND min_valid_before > :currentTime")
    suspend fun getWebcams(locationId: String, language: String, currentTime: Date): WebcamsDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertWebcams(webcams: WebcamsDb)

    @Query("DELETE FROM webcams WHERE min_valid_before < :currentTime")
    fun invalidateWebcamsCache(currentTime: Date)


    // Dates are stored as epoch milliseconds, so compare against the current time in milliseconds
    @Query("SELECT * FROM webcams WHERE min_valid_before > (strftime('%s', 'now') * 1000) LIMIT 45")
    suspend fun getAllWebcams(): List<WebcamsDb>
}
