/*
 * Caches tide forecasts per location_id, and getTideForecast suspends and takes the time
 * explicitly. insertTideForecast replaces a row that clashes on a key, and invalidateTideForecast
 * deletes rows that expired before currentTime while keeping current ones.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.TideForecastDb

@Dao
interface TideForecastDao {

    @Query("SELECT * FROM tideforecast WHERE location_id = :locationId AND min_valid_before > :currentTime")
    suspend fun getTideForecast(locationId: String, currentTime: Date): TideForecastDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertTideForecast(tide: TideForecastDb)

    @Query("DELETE FROM tideforecast WHERE min_valid_before < :currentTime")
    fun invalidateTideForecast(currentTime: Date)
}
