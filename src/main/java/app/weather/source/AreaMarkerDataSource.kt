/*
 * Room DAO for the area-marker cache, which has markers keyed by location id and tiles keyed by
 * tile key. Inserting a row whose key already exists replaces the old row. Reads return a row only
 * while its expiration date is later than currentTime.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache2.AreaMarkerDb
import app.cache2.AreaMarkerTileDb
import java.util.Date

/**
 * Area marker cache of YrDatabase; its implementation holds the insert adapters for markers and tiles.
 */
@Dao
interface AreaMarkerDataSource {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAreaMarker(areaMarker: AreaMarkerDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAreaMarkerTile(areaMarkerTile: AreaMarkerTileDb)

    /**
     * Expired rows are not deleted, only left out of the result, so the call returns null once a
     * row has expired. currentTime defaults to the moment of the call.
     */
    @Query("SELECT * FROM area_marker WHERE locationId IS :locationId AND expiration_date > :currentTime")
    suspend fun getAreaMarker(locationId: String, currentTime: Date = Date()): AreaMarkerDb?

    @Query("SELECT * FROM area_marker_tile WHERE tile_key IS :tileKey AND expiration_date > :currentTime")
    suspend fun getAreaMarkerTile(tileKey: String, currentTime: Date = Date()): AreaMarkerTileDb?
}
