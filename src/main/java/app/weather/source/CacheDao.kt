/*
 * Caches celestial data for a location in three Room tables: a general one, a single-day one that
 * is also split by language, and a multiple-day one. Each table has a REPLACE insert and a read
 * that returns the newest row by updateTime, or null.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache2.CelestialDataDb
import app.cache2.CelestialDataMultipleDaysDb
import app.cache2.CelestialDataSingleDayDb
import java.util.Date

@Dao
interface CacheDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key before inserting, so saving the same
     * key again overwrites instead of failing.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCelestialData(celestialData: CelestialDataDb)

    @Transaction
    @Query("SELECT * FROM CelestialDataDb WHERE locationId = :locationId ORDER BY updateTime DESC LIMIT 1")
    suspend fun getCelestialData(locationId: String, currentTime: Date): CelestialDataDb?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCelestialDataSingleDay(celestialDataSingleDayDb: CelestialDataSingleDayDb)

    /**
     * This is the only celestial lookup that also filters by language, so a row saved in another
     * language is not returned.
     */
    @Transaction
    @Query("SELECT * FROM CelestialDataSingleDayDb WHERE locationId = :locationId AND language = :language ORDER BY updateTime DESC LIMIT 1")
    suspend fun getCelestialDataSingleDay(locationId: String, language: String,currentTime: Date): CelestialDataSingleDayDb?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCelestialDataMultipleDays(celestialDataMultipleDays: CelestialDataMultipleDaysDb)

    @Transaction
    @Query("SELECT * FROM CelestialDataMultipleDaysDb WHERE locationId = :locationId ORDER BY updateTime DESC LIMIT 1")
    suspend fun getCelestialDataMultipleDays(locationId: String, currentTime: Date): CelestialDataMultipleDaysDb?

}
