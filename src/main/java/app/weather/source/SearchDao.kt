/*
 * Caches subseasonal forecasts per location in the Room table SubSeasonalDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.SubSeasonalDb
import java.util.Date

@Dao
interface SearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subSeasonal: SubSeasonalDb)

    /**
     * currentTime acts as a cutoff: only rows updated at or after it qualify, so an older cache
     * reads as null, and so does a null argument.
     */
    @Transaction
    @Query("SELECT * FROM SubSeasonalDb WHERE locationId = :locationId AND updateTime >= :currentTime ORDER BY updateTime DESC LIMIT 1")
    suspend fun load(locationId: String, currentTime: Date?): SubSeasonalDb?
}
