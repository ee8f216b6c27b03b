/*
 * Caches water temperatures per location and language in the Room table WaterTemperaturesDb.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.WaterTemperaturesDb
import java.util.Date

@Dao
interface SymbolDao {
    /**
     * Returns the newest row by updateTime, or null. Here insert is also a suspend function, so it
     * must be called from a coroutine, and it replaces a conflicting row.
     */
    @Transaction
    @Query("SELECT * FROM WaterTemperaturesDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC LIMIT 1")
    suspend fun getWaterTemperatures(locationId: String, language: String, currentTime: Date): WaterTemperaturesDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(waterTemperatures: WaterTemperaturesDb)
}
