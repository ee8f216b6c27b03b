package app.weather.source

import androidx.room.Dao

/**
 * Area marker cache of YrDatabase; its implementation holds the insert adapters for markers and tiles.
 */
@Dao
interface AreaMarkerDataSource
