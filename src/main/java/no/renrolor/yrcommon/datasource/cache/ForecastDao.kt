/*
 * Room access to cached forecasts: reads skip expired rows, inserts replace on conflict, and
 * invalidation expires live rows.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

import no.renrolor.yrcommon.datasource.database.ForecastDb

interface ForecastDao {
    /**
     * The pattern is the id plus '_%', and LIKE treats '_' as any one character, so id 12 matches
     * the key 12_x and also 123.
     */
    @Transaction
    @Query("SELECT * FROM ForecastDb WHERE cacheKey LIKE :locationId || '_%' AND expires > :currentTime")
    suspend fun getForecast(
        locationId: String,
        currentTime: Date = Date()
    ): ForecastDb?

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insertForecast(forecast: ForecastDb)

    /**
     * An expires value of 0 makes getForecast skip these rows.
     */
    @Query("UPDATE ForecastDb SET expires = 0 WHERE expires > :currentTime")
    fun invalidateForecastCache(currentTime: Date)
}
