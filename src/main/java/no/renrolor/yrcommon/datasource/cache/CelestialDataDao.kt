/*
 * Room access to two cached celestial tables, one for a single day and one for multiple days, each
 * looked up by location only, with no language filter; reads return a row only while its expiry is
 * at or after the given time, and inserts replace a row with the same primary key.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import no.renrolor.yrcommon.datasource.database.CelestialDataDb
import no.renrolor.yrcommon.datasource.database.CelestialDataMultipleDaysDb

@Dao
interface CelestialDataDao {

    /**
     * currentTime defaults to the moment of the call, so callers usually omit it; a null result
     * means no unexpired row exists for that location.
     */
    @Query("SELECT * FROM celestialdata WHERE geoid = :locationId AND date_expired >= :currentTime")
    suspend fun getCelestialData(locationId: String, currentTime: Date = Date()): CelestialDataDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCelestialData(celestialData: CelestialDataDb)

    // get multiple days celestial data
    @Query("SELECT * FROM celestialdatamultipledays WHERE geoid = :locationId AND date_expired >= :currentTime")
    suspend fun getCelestialDataMultipleDays(
        locationId: String,
        currentTime: Date = Date(),
    ): CelestialDataMultipleDaysDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCelestialDataMultipleDays(celestialDataMultipleDays: CelestialDataMultipleDaysDb)
}
