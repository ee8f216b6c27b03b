/*
 * Caches bathing spot results keyed by search string in the Room table BathingSpotsDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.BathingSpotsDb
import java.util.Date

@Dao
interface BathingSpotsDao {
    /**
     * Only rows updated at or after validBefore count, so the caller sets the freshness cutoff;
     * older rows read as null, and the newest row that qualifies wins.
     */
    @Transaction
    @Query("SELECT * FROM BathingSpotsDb WHERE searchString = :searchString AND updateTime >= :validBefore ORDER BY updateTime DESC LIMIT 1")
    suspend fun get(searchString: String, validBefore: Date): BathingSpotsDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(search: BathingSpotsDb)
}
