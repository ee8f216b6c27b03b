/*
 * Caches water temperatures per location and language in the water_temperature table.
 * getWaterTemperatures is not a suspend function, so it blocks the caller, and Room refuses it on
 * the main thread unless the database allows that. Expired rows are removed by
 * invalidateWaterTemperatures.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.WaterTemperaturesDb

@Dao
interface WaterTemperaturesDao {

    @Query("SELECT * FROM water_temperature WHERE location_id = :locationId AND language = :language AND min_valid_before > :currentTime")
    fun getWaterTemperatures(locationId: String, language: String, currentTime: Date): WaterTemperaturesDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertWaterTemperatures(waterTemperatures: WaterTemperaturesDb)

    @Query("DELETE FROM water_temperature WHERE min_valid_before < :currentTime")
    fun invalidateWaterTemperatures(currentTime: Date)
}
