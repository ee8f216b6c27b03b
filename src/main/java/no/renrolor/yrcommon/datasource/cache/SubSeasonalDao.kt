/*
 * Caches subseasonal forecasts per location. The read suspends and defaults currentTime to now,
 * while the insert and the expiry cleanup are blocking. Cleanup deletes only rows whose
 * min_valid_before is already before the given time.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.SubSeasonalDb

@Dao
interface SubSeasonalDao {

    @Query("SELECT * FROM subseasonal WHERE location_id = :locationId AND min_valid_before > :currentTime")
    suspend fun getSubSeasonal(locationId: String, currentTime: Date = Date()): SubSeasonalDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertSubSeasonal(subSeasonal: SubSeasonalDb)

    @Query("DELETE FROM subseasonal WHERE min_valid_before < :currentTime")
    fun invalidateSubSeasonalCache(currentTime: Date)

}
