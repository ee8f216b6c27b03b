/*
 * Stores and looks up auto text rows in the Room table AutoTextDb, one set per location and
 * language.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.AutoTextDb
import java.util.Date

/**
 * Local data source for cached auto texts.
 */
@Dao
interface AutoTextDataSource {

    /**
     * There is no LIMIT, but Room still returns only the first row of the updateTime-descending
     * result, so callers get the newest text or null.
     */
    @Transaction
    @Query("SELECT * FROM AutoTextDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC")
    suspend fun get(locationId: String, language: String, currentTime: Date): AutoTextDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(autoText: AutoTextDb)

}
