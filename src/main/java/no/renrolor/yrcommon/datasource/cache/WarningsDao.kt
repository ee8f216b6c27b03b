/*
 * Caches warnings per location and language, readable only while min_valid_before is after
 * currentTime. Writes replace rows that clash on a key. invalidateNotificationCache deletes rows
 * in the warnings table that expired before currentTime.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.WarningsDb

@Dao
interface WarningsDao {

    @Query("SELECT * FROM warnings WHERE location_id = :locationId AND language = :language AND min_valid_before > :currentTime")
    suspend fun getWarnings(locationId: String, language: String, currentTime: Date): WarningsDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertWarnings(warnings: WarningsDb)

    @Query("DELETE FROM warnings WHERE min_valid_before < :currentTime")
    fun invalidateNotificationCache(currentTime: Date)
}
