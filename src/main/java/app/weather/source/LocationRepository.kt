/*
 * Caches location details per location and language. It offers a lookup, a replacing insert and a
 * delete for one location and language pair.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.LocationDb
import java.util.Date

@Dao
interface LocationRepository {
    /**
     * Returns the newest row by updateTime, or null when that location has no row in the requested
     * language.
     */
    @Transaction
    @Query("SELECT * FROM LocationDb WHERE locationId = :location_id AND language = :language ORDER BY updateTime DESC LIMIT 1")
    suspend fun getLocation(location_id: String, language: String, currentTime: Date): LocationDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(location: LocationDb)

    // Removes one location's cached row in one language (CleanNullPointerRepository, for a location gone from the API)
    @Query("DELETE FROM location WHERE location_id = :location_id AND language = :language")
    suspend fun deleteLocation(location_id: String, language: String)
}
