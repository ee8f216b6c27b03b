/*
 * Caches warnings for a location and language in the Room table WarningsDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.WarningsDb
import java.util.Date

@Dao
interface MapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(warnings: WarningsDb)

    /**
     * Returns the single newest row by updateTime, or null; a later insert with a conflicting key
     * replaces the earlier row.
     */
    @Transaction
    @Query("SELECT * FROM WarningsDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC LIMIT 1")
    suspend fun getWarnings(locationId: String, language: String, currentTime: Date): WarningsDb?
}
