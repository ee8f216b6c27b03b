/*
 * Clears cached data table by table. deleteAllData runs the weather-data wipe and then the
 * location wipe, and each wipe calls its per-table deletes one after another. The composite
 * methods are open, so a subclass can change what a full wipe covers.
 */
package app.weather.source

import androidx.room.Dao

@Dao
abstract class DatabaseManagementDao {

    abstract suspend fun deleteAirQuality()
    abstract suspend fun deletePollen()
    abstract suspend fun deleteObservations()
    abstract suspend fun deleteForecast()
    abstract suspend fun deleteAreaMarker()
    abstract suspend fun deleteAutoText()
    abstract suspend fun deleteCelestialData()
    abstract suspend fun deleteCelestialDataMultipleDays()
    abstract suspend fun deleteTide()
    abstract suspend fun deleteWaterTemperatures()
    abstract suspend fun deleteNotifications()
    abstract suspend fun deleteAreaMarkerTile()
    abstract suspend fun deleteAurora()
    abstract suspend fun deleteBathingSpots()
    abstract suspend fun deleteSubSeasonal()
    abstract suspend fun deleteWebcams()

    abstract suspend fun deleteSearch()
    abstract suspend fun deleteLocation()

    open suspend fun deleteAllData() {
        deleteAllWeatherData()
        deleteLocationData()
    }

    /**
     * Sixteen deletes run in sequence and this method has no transaction, so an exception stops
     * the remaining deletes while the tables already cleared stay empty.
     */
    open suspend fun deleteAllWeatherData() {

            deleteAirQuality()

            deletePollen()

            deleteObservations()

            deleteForecast()

            deleteAreaMarker()

            deleteAutoText()

            deleteCelestialData()

            deleteCelestialDataMultipleDays()

            deleteTide()

            deleteWaterTemperatures()

            deleteNotifications()

            deleteAreaMarkerTile()

            deleteAurora()

            deleteBathingSpots()

            deleteSubSeasonal()

            deleteWebcams()
    }

    /**
     * Can be called on its own to drop saved searches and locations without touching any weather
     * table.
     */
    open suspend fun deleteLocationData() {

            deleteSearch()

            deleteLocation()
    }
}
