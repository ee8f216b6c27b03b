/*
 * Turns stored settings into plain blocking getters for callers that cannot collect flows. Each
 * getter wraps a suspend read in runBlocking, so the calling thread waits until the store yields
 * its current value. Unit, location and hour-format values come from the raw Preferences and go
 * through SettingsDataStoreMapper, while language and notification values come from flows on
 * SettingsDataSource.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.bo.setting.SettingsBO

@Singleton
class SettingsToOldArchitecture @Inject constructor(
    private val settingsDataSource: SettingsDataSource
) {

    /**
     * Taken once at construction and shared by every getter that maps raw Preferences.
     */
    private val dataStore: DataStore<Preferences> = settingsDataSource.dataStore

    @Deprecated("For old architecture")
    fun getTemperature(): SettingsBO.TempUnits = runBlocking {
        // first() takes the current snapshot and stops collecting, so later changes only appear on
        // the next call.
        dataStore.data.map(SettingsDataStoreMapper::mapTemperature).first()
    }

    @Deprecated("For old architecture")
    fun getWind(): SettingsBO.WindUnits = runBlocking {
        dataStore.data.map(SettingsDataStoreMapper::mapWindUnits).first()
    }

    @Deprecated("For old architecture")
    fun getPrecipitation(): SettingsBO.PrecipitationUnits = runBlocking {
        dataStore.data.map(SettingsDataStoreMapper::mapPrecipitation).first()
    }

    @Deprecated("For old architecture")
    fun getLanguageCode(): String = runBlocking {
        settingsDataSource.languageFlow.first().code
    }

    @Deprecated("For old architecture")
    fun getMorningNotificationLocations(): List<String> = runBlocking {
        dataStore.data.map(SettingsDataStoreMapper::mapLocationIds).first()
    }

    @Deprecated("For old architecture")
    fun isCurrentLocationOn(): Boolean = runBlocking {
        dataStore.data.map {
            // Only the on flag of the mapped current-location setting is returned.
            SettingsDataStoreMapper.mapCurrentLocation(it).on
        }.first()
    }

    @Deprecated("For old architecture")
    fun isMorningNotification(): Boolean = runBlocking {
        settingsDataSource.notificationFlow.first().morningNotification.setting.on
    }

    @Deprecated("For old architecture")
    fun is24HourFormat(): Boolean {
        val hourFormat = runBlocking {
            dataStore.data.map(SettingsDataStoreMapper::mapHourFormat).first()
        }
        // The data source turns the stored hour format into the final boolean, after the blocking
        // read has finished.
        return settingsDataSource.is24HourFormat(hourFormat)
    }
}
