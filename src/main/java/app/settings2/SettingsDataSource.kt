package app.settings2

import android.content.Context
import android.text.format.DateFormat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import location.LocationId
import app.settings.CategoryUnitSetting
import app.settings.ConsentState
import app.settings.DarkMode
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.Language
import app.settings.LocationSetting
import app.settings.LocationSource
import app.settings.NotificationSetting
import model.PrecipitationUnit
import app.settings.SelectedLocation
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings.ViewMode
import model.WindUnit
import app.core.AppSettings

/**
 * Reads and writes app settings through one preferences DataStore. Each flow maps every store
 * emission through SettingsDataStoreMapper, and each setter runs as a single edit transaction.
 */
internal class SettingsDataSource(
    platformService: AppSettings,
    private val context: Context,
) {

    // Preferences store; existing shared preferences are migrated into it on first use.
    private val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(
        name = "app_settings",
        produceMigrations = {
            listOf(
                SharedPreferencesMigration(
                    context = context,
                    sharedPreferencesName = context.packageName + "_preferences",
                ),
            )
        },
    )

    /**
     * All flows and setters below go through this one store instance, so every write reaches every
     * flow.
     */
    val dataStore: DataStore<Preferences> = context.settingsStore

    private val refreshCounter = MutableStateFlow(0)

    /**
     * Combined with refreshCounter so is24Hour can be recomputed even when nothing in the store
     * changed. The platform's 24-hour setting under FollowPlatform is not stored here.
     */
    val unitFlow: Flow<CategoryUnitSetting> =
        combine(dataStore.data, refreshCounter) { prefs: Preferences, _ ->
            val hourFormatSetting = SettingsDataStoreMapper.getHourFormat(prefs)
            CategoryUnitSetting(
                temperatureUnit = SettingsDataStoreMapper.getTemperatureUnit(prefs),
                windUnit = SettingsDataStoreMapper.getWindUnit(prefs),
                precipitationUnit = SettingsDataStoreMapper.getPrecipitationUnit(prefs),
                distanceUnit = SettingsDataStoreMapper.getDistanceUnit(prefs),
                hourFormatSetting = hourFormatSetting,
                is24Hour = isHourFormat24(hourFormatSetting),
            )
        }

    val notificationFlow: Flow<NotificationSetting> =
        combine(dataStore.data, platformService.observeState()) { prefs: Preferences, _ ->
            NotificationSettingsMigration.migrate(dataStore)
            NotificationSetting(
                SettingsDataStoreMapper.readMorningLocations(prefs)
                    .map { NotificationSetting.MorningLocation(it.locationId, it.hour) },
                SettingsDataStoreMapper.readAuroraLocations(prefs)
                    .map { NotificationSetting.AuroraLocation(it.locationId) },
            )
        }

    val locationSettings: Flow<LocationSetting> =
        combine(dataStore.data, platformService.observeState()) { prefs: Preferences, _ ->
            LocationSetting(
                isEnabled = SettingsDataStoreMapper.isLocationEnabled(prefs),
                lastRequestTime = SettingsDataStoreMapper.isCustomNamePromoDue(prefs),
            )
        }

    val mapSettings: Flow<SelectedLocation?> =
        dataStore.data.map { SettingsDataStoreMapper.getSelectedLocation(it) }

    val startLocation: Flow<LocationSource> =
        dataStore.data.map { SettingsDataStoreMapper.getStartLocation(it) }

    val language: Flow<Language> =
        dataStore.data.map { SettingsDataStoreMapper.mapLanguage(it) }

    val darkMode: Flow<DarkMode> =
        dataStore.data.map { SettingsDataStoreMapper.getDarkMode(it) }

    val startPageSetting: Flow<StartPage> =
        dataStore.data.map { SettingsDataStoreMapper.getStartPage(it) }

    val startPage: Flow<ViewMode> =
        dataStore.data.map { SettingsDataStoreMapper.getTenDaysStartPage(it) }

    val darkModeEnabled: Flow<Boolean> =
        dataStore.data.map { SettingsDataStoreMapper.getConsentState(it) != null }

    val currentLocationEnabled: Flow<Boolean> =
        dataStore.data.map { SettingsDataStoreMapper.isLocationEnabled(it) }

    val permissionGranted: Flow<Boolean> =
        dataStore.data.map { SettingsDataStoreMapper.isLocationEnabled(it) }

    val locationSearched: Flow<Boolean> =
        dataStore.data.map { SettingsDataStoreMapper.isCustomNamePromoDue(it) }

    val recentSearches: Flow<List<String>> =
        dataStore.data.map { SettingsDataStoreMapper.getSyncedFavoriteIds(it) }

    val searchedLocations: Flow<List<String>> =
        dataStore.data.map { SettingsDataStoreMapper.getSyncedFavoriteIds(it) }

    val metricUnits: Flow<Boolean> =
        dataStore.data.map { SettingsDataStoreMapper.getTemperatureUnit(it) != null }

    val locationInfo: Flow<ConsentState> =
        dataStore.data.map { SettingsDataStoreMapper.getConsentState(it) }

    val lastUpdated: Flow<Long> =
        dataStore.data.map { SettingsDataStoreMapper.getLastUpdated(it) }

    fun isHourFormat24(hourFormatSetting: HourFormat): Boolean {
        return when (hourFormatSetting) {
            // Read from the system at call time, so the result can change without any store write.
            HourFormat.FollowPlatform -> DateFormat.is24HourFormat(context)
            HourFormat.Format24 -> true
            HourFormat.Format12 -> false
        }
    }

    suspend fun setAutoLocation(on: Boolean) {
        dataStore.edit { SettingsDataStoreMapper.setAutoLocation(it, on) }
    }
    /**
     * Writes only while locationSearched reads false; once it reads true, later calls return
     * without editing, whatever the locationId.
     */
    suspend fun appendLocationSearched(locationId: String) {
        val existing = locationSearched.first()
        if (existing) return
        dataStore.edit { SettingsDataStoreMapper.appendLocationSearched(it, locationId) }
    }
    suspend fun clearFavoriteLocations() { dataStore.edit { SettingsDataStoreMapper.clearFavoriteLocations(it) } }
    suspend fun setLastUpdated(timestamp: Long) {
        dataStore.edit { SettingsDataStoreMapper.setLastUpdated(it, timestamp) }
    }

    suspend fun setPrecipitationUnit(precipitationUnit: PrecipitationUnit) {
        dataStore.edit { SettingsDataStoreMapper.setPrecipitationUnit(it, precipitationUnit) }
    }
    suspend fun clearRecentLocations() { dataStore.edit { SettingsDataStoreMapper.clearRecentLocations(it) } }
    suspend fun clearHistory() { dataStore.edit { SettingsDataStoreMapper.clearHistory(it) } }
    suspend fun clearSettings() { dataStore.edit { SettingsDataStoreMapper.clearSettings(it) } }


    suspend fun setHourFormat(hourFormat: HourFormat) {
        dataStore.edit { SettingsDataStoreMapper.setHourFormat(it, hourFormat) }
    }

    /**
     * The new value always differs from the old one, so the StateFlow emits even though it skips
     * equal values, and unitFlow rebuilds with a fresh isHourFormat24 result.
     */
    fun incrementRefreshCounter() {
        refreshCounter.value = refreshCounter.value + 1
    }

    suspend fun setOnboardingShown() { dataStore.edit { SettingsDataStoreMapper.setOnboardingShown(it) } }
    suspend fun setLocationHour(locationId: LocationId, hour: Int) { dataStore.edit { SettingsDataStoreMapper.setLocationHour(it, locationId, hour) } }
    suspend fun setLocationHourOverride(locationId: LocationId, hour: Int) { dataStore.edit { SettingsDataStoreMapper.setLocationHourOverride(it, locationId, hour) } }
    suspend fun removeLocation(locationId: LocationId) { dataStore.edit { SettingsDataStoreMapper.removeLocation(it, locationId) } }
    suspend fun setStartPage(startPage: ViewMode) { dataStore.edit { SettingsDataStoreMapper.setStartPage(it, startPage) } }
    suspend fun setStartPageSection(startPage: StartPage) { dataStore.edit { SettingsDataStoreMapper.setStartPageSection(it, startPage) } }
    suspend fun setStartLocation(startLocation: LocationSource) { dataStore.edit { SettingsDataStoreMapper.setStartLocation(it, startLocation) } }

    /**
     * Turning current location off must not leave GeoLocation as the start location, so it falls
     * back to LastLocation. The flag is written first, then the start location is read. Turning it
     * on leaves the start location as it was.
     */
    suspend fun setCurrentLocationEnabled(on: Boolean) {
        dataStore.edit { SettingsDataStoreMapper.setCurrentLocation(it, on) }
        if (!on) {
            val source = startLocation.first()
            if (source is LocationSource.GeoLocation) {
                setStartLocation(LocationSource.LastLocation)
            }
        }
    }

    suspend fun setLanguage(language: Language) { dataStore.edit { SettingsDataStoreMapper.setLanguage(it, language) } }
    suspend fun setDarkMode(darkMode: DarkMode) { dataStore.edit { SettingsDataStoreMapper.setDarkMode(it, darkMode) } }
    suspend fun setTemperatureUnit(tempUnit: TemperatureUnit) { dataStore.edit { SettingsDataStoreMapper.setTemperatureUnit(it, tempUnit) } }
    suspend fun setWindUnit(windUnit: WindUnit) { dataStore.edit { SettingsDataStoreMapper.setWindUnit(it, windUnit) } }
    suspend fun setDistanceUnit(distanceUnit: DistanceUnit) { dataStore.edit { SettingsDataStoreMapper.setDistanceUnit(it, distanceUnit) } }
    suspend fun resetUnits() { dataStore.edit { SettingsDataStoreMapper.resetUnits(it) } }
    suspend fun resetLocationSettings() { dataStore.edit { SettingsDataStoreMapper.resetLocationSettings(it) } }
    suspend fun resetAll() { dataStore.edit { SettingsDataStoreMapper.resetAll(it) } }
    suspend fun resetNotificationSettings() { dataStore.edit { SettingsDataStoreMapper.resetNotificationSettings(it) } }
    suspend fun clearLocationData() { dataStore.edit { SettingsDataStoreMapper.clearLocationData(it) } }
    suspend fun addFavoriteLocation(locationId: LocationId) { dataStore.edit { SettingsDataStoreMapper.addFavoriteLocation(it, locationId) } }
    suspend fun setUserId(userId: String) { dataStore.edit { SettingsDataStoreMapper.setUserId(it, userId) } }

    // Blocks the calling thread until the stored dark mode has been read.
    fun currentDarkMode(): DarkMode = runBlocking {
        // Takes the first emission only, so later changes are not seen; collect darkMode to follow
        // updates.
        dataStore.data.map { SettingsDataStoreMapper.getDarkMode(it) }.first()
    }
}
