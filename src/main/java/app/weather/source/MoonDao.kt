/*
 * Caches search results keyed by search string in the Room table SearchDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.SearchDb
import java.util.Date

@Dao
interface MoonDao {

    /**
     * A null validBefore makes the SQL comparison NULL, so no row matches and the result is null;
     * otherwise the newest row at or after the cutoff wins.
     */
    @Transaction
    @Query("SELECT * FROM SearchDb WHERE searchString = :searchString AND updateTime >= :validBefore ORDER BY updateTime DESC LIMIT 1")
    suspend fun getSearch(searchString: String, validBefore: Date?): SearchDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(search: SearchDb)
}
