/*
 * Caches nowcast rows by location_id. A read skips rows whose min_valid_before is not after the
 * given time, and invalidateNowcastCache empties the whole table.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.NowcastDb

@Dao
interface NowcastDao {

    /**
     * validBefore defaults to the current time, taken afresh at each call.
     */
    @Query("SELECT * FROM nowcast WHERE location_id = :location_id AND min_valid_before > :validBefore")
    suspend fun getNowcast(location_id: String, validBefore: Date = Date()): NowcastDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertNowcast(nowcast: NowcastDb)

    @Query("DELETE FROM nowcast")
    fun invalidateNowcastCache()
}
