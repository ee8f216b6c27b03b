/*
 * Caches pollen forecasts per location and language, so a cached row is found only for the
 * requested language. A read needs min_valid_before to be after currentTime, which defaults to
 * now. invalidatePollenForecast removes only rows already expired at the given time and does not
 * empty the table.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.PollenForecastDb

@Dao
interface PollenForecastDao {

    @Query("SELECT * FROM pollenforecast WHERE location_id = :locationId AND language = :language AND min_valid_before > :currentTime")
    suspend fun getPollenForecast(locationId: String, language: String, currentTime: Date = Date()): PollenForecastDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertPollenForecast(pollenForecast: PollenForecastDb)

    @Query("DELETE FROM pollenforecast WHERE min_valid_before < :currentTime")
    fun invalidatePollenForecast(currentTime: Date)

}
