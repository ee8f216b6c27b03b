/*
 * Caches nowcasts per location in the Room table NowcastDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.NowcastDb
import java.util.Date

@Dao
interface NowcastDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(nowcast: NowcastDb)

    /**
     * Only rows updated at or after validBefore qualify, newest first. Passing null matches
     * nothing and returns null.
     */
    @Transaction
    @Query("SELECT * FROM NowcastDb WHERE locationId = :location_id AND updateTime >= :validBefore ORDER BY updateTime DESC LIMIT 1")
    suspend fun getNowcast(location_id: String, validBefore: Date?): NowcastDb?
}
