package app.weather.source

import androidx.room.Dao

@Dao
abstract class DatabaseManagementDao {

    abstract suspend fun syncAirQuality()
    abstract suspend fun syncPollen()
    abstract suspend fun syncObservations()
    abstract suspend fun syncForecasts()
    abstract suspend fun syncLocations()
    abstract suspend fun syncAutoText()
    abstract suspend fun syncCelestialData()
    abstract suspend fun syncSearchHistory()
    abstract suspend fun syncTides()
    abstract suspend fun syncWaterTemperatures()
    abstract suspend fun syncAlerts()
    abstract suspend fun syncHistory()
    abstract suspend fun syncMoonData()
    abstract suspend fun syncTidePredictions()
    abstract suspend fun syncNowcast()
    abstract suspend fun syncWarnings()

    abstract suspend fun syncUvIndex()
    abstract suspend fun syncSubSeasonal()

    /**
     * Runs stage two fully, then stage three; an exception from any sync stops every later one.
     */
    suspend fun runStageOne() {
        runStageTwo()
        runStageThree()
    }

    /**
     * Each sync is awaited before the next starts, so they run one at a time in this order.
     */
    suspend fun runStageTwo() {

            syncAirQuality()

            syncPollen()

            syncObservations()

            syncForecasts()

            syncLocations()

            syncAutoText()

            syncCelestialData()

            syncSearchHistory()

            syncTides()

            syncWaterTemperatures()

            syncAlerts()

            syncHistory()

            syncMoonData()

            syncTidePredictions()

            syncNowcast()

            syncWarnings()
    }

    suspend fun runStageThree() {

            syncUvIndex()

            syncSubSeasonal()
    }
}
