/*
 * Clears locally cached data in groups and reports how much storage the map overlays use. Each
 * open delete method calls a fixed sequence of abstract wipe or delete steps that a subclass
 * supplies. deleteAllData runs the weather group first and then the location group. The two blob
 * size queries are combined into one total in megabytes.
 */
package no.renrolor.yrcommon.datasource.cache

import kotlin.coroutines.cancellation.CancellationException

abstract class DatabaseManagementDao {
    /**
     * The steps run one after another, so an exception from any wipe skips every wipe after it.
     */
    open suspend fun deleteAllWeatherData() {
        wipeAutoText()
        wipeCelestialData()
        wipeCelestialDataMultipleDays()
        wipeForecast()
        wipeNotifications()
        wipeMapMarker()
        wipeMapMarkerTile()
        wipeObservations()
        wipeAirQualityForecasts()
        wipePollenForecasts()
        wipeWaterTemperatures()
        wipeTideForecast()
        wipeWebcams()
        wipeSubSeasonal()
    }

    /**
     * Search and location tables are cleared only here and through deleteAllData; the weather wipe
     * never touches them.
     */
    open suspend fun deleteLocationData() {
        wipeSearch()
        wipeLocation()
    }

    open suspend fun deleteMapOverlays() {
        deleteBaseMapOverlays()
        deleteMapOutlineOverlays()
    }

    open suspend fun deleteAllData() {
        deleteAllWeatherData()
        deleteLocationData()
    }

    abstract suspend fun wipeHistory()
    abstract suspend fun wipeAutoText()
    abstract suspend fun wipeCelestialData()
    abstract suspend fun wipeCelestialDataMultipleDays()
    abstract suspend fun wipeForecast()
    abstract suspend fun wipeNotifications()
    abstract suspend fun wipeLocation()
    abstract suspend fun wipeSearch()
    abstract suspend fun wipeMapMarker()
    abstract suspend fun wipeMapMarkerTile()
    abstract suspend fun wipeObservations()
    abstract suspend fun wipeAirQualityForecasts()
    abstract suspend fun wipePollenForecasts()
    abstract suspend fun wipeWaterTemperatures()
    abstract suspend fun wipeTideForecast()
    abstract suspend fun wipeWebcams()
    abstract suspend fun wipeSubSeasonal()
    abstract suspend fun deleteBaseMapOverlays()
    abstract suspend fun deleteMapOutlineOverlays()

    /**
     * This is a byte count, which getMapOverlayBlobSizeBytes adds to getOutlineBlobSize.
     */
    abstract suspend fun getBaseMapBlobSize(): Long

    abstract suspend fun getOutlineBlobSize(): Long

    // Combined size of both overlay blobs in megabytes; null if a size query fails.
    open suspend fun getMapOverlayBlobSizeBytes(): Float? {
        // For example, a total of 3,145,728 bytes gives 3.0. An exception from either size query,
        // other than cancellation, yields null instead of propagating.
        return try {
            (getOutlineBlobSize() + getBaseMapBlobSize()).toFloat() / 1024f / 1024f
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the coroutine is not turned into a null
            // result.
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
