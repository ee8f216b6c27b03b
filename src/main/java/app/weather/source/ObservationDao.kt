/*
 * Caches weather observations per location in the Room table ObservationDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.ObservationDb
import java.util.Date

@Dao
interface ObservationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(observation: ObservationDb)

    /**
     * Returns the newest observation updated at or after validBefore, or null. A null cutoff makes
     * the comparison NULL, so nothing matches.
     */
    @Transaction
    @Query("SELECT * FROM ObservationDb WHERE locationId = :location_id AND updateTime >= :validBefore ORDER BY updateTime DESC LIMIT 1")
    suspend fun get(location_id: String, validBefore: Date?): ObservationDb?
}
