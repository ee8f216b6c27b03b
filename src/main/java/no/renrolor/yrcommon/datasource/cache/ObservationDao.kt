/*
 * Caches observation rows by location_id and returns one only while its min_valid_before is after
 * validBefore; unlike getNowcast, the caller must always pass that time.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.YrObservationDb

@Dao
interface ObservationDao {

    @Query("SELECT * FROM observations WHERE location_id = :location_id AND min_valid_before > :validBefore")
    suspend fun getObservation(location_id: String, validBefore: Date): YrObservationDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    /**
     * This is a blocking write, and a key clash replaces the old row.
     */
    fun insertObservation(observation: YrObservationDb)

    @Query("DELETE FROM observations")
    fun invalidateObservationCache()
}
