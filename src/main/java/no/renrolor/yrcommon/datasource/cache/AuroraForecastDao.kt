/*
 * Room access to cached aurora forecasts by location and language: keyed lookups skip expired
 * rows, a full read returns every row, inserts replace a row with the same primary key, and
 * invalidation deletes expired rows.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import no.renrolor.yrcommon.datasource.database.AuroraForecastDb

@Dao
interface AuroraForecastDao {

    // get all objects even if they are outdated
    @Query("SELECT * FROM auroraforecast")
    fun getAllAuroraForecasts(): List<AuroraForecastDb>?

    @Query("SELECT * FROM auroraforecast WHERE geoid = :locationId AND language = :language AND date_expired >= :currentTime")
    suspend fun getAuroraForecast(locationId: String, language: String, currentTime: Date): AuroraForecastDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAuroraForecast(tide: AuroraForecastDb)

    /**
     * Uses <= while getAuroraForecast uses >=, so a row expiring exactly at currentTime is both
     * readable and deleted by this call.
     */
    @Query("DELETE FROM auroraforecast WHERE date_expired <= :currentTime")
    fun invalidateAuroraForecast(currentTime: Date)
}
