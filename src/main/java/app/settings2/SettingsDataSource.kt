/*
 * Exposes app settings held in a Preferences DataStore as flows and changes them through suspend
 * setters. Every flow is built from dataStore.data, so an edit made by any setter reaches each
 * collector as a freshly mapped value. The unit flow is also combined with an in-memory counter,
 * and the notification and location flows with the platform service's observed state. That lets
 * these flows re-emit when something outside the store changes. A few setters read a flow's
 * current value before editing, so their outcome depends on that read-then-write order.
 */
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
import app.settings.PrecipitationUnit
import app.settings.SelectedLocation
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings.ViewMode
import app.settings.WindUnit
import app.core.AppSettings

/**
 * The platform service is used only to build the notification and location flows. The context both
 * backs the DataStore and answers the device 24-hour query.
 */
class SettingsDataSource(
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
     * Read once at construction; every flow and setter below goes through this single reference.
     */
    val dataStore: DataStore<Preferences> = context.settingsStore

    /**
     * The combine lambda ignores this value. Each change only forces settings to re-emit, which
     * re-runs isHourFormat24 against the device setting even when no stored key changed.
     */
    private val refreshCounter = MutableStateFlow(0)

    val settings: Flow<CategoryUnitSetting> =
        combine(dataStore.data, refreshCounter) { prefs: Preferences, _ ->
            val hourFormatSetting = SettingsDataStoreMapper.getHourFormat(prefs)
            // With FollowPlatform, the 24-hour flag reflects the device setting at the moment of
            // this emission. It keeps that value until the next emission from either source.
            CategoryUnitSetting(
                temp = SettingsDataStoreMapper.getTemperatureUnit(prefs),
                wind = SettingsDataStoreMapper.getWindUnit(prefs),
                precipitation = SettingsDataStoreMapper.getPrecipitationUnit(prefs),
                distance = SettingsDataStoreMapper.getDistanceUnit(prefs),
                hourFormat = hourFormatSetting,
                is24HourTimeFormat = isHourFormat24(hourFormatSetting),
            )
        }

    val notificationFlow: Flow<NotificationSetting> =
        combine(dataStore.data, platformService.observeState()) { prefs: Preferences, _ ->
            SettingsMigrator.migratePushSettings(dataStore)
            NotificationSetting(
                SettingsDataStoreMapper.readMorningLocations(prefs)
                    .map { NotificationSetting.MorningLocation(it.locationId, it.hour) },
                SettingsDataStoreMapper.readAuroraLocations(prefs)
                    .map { NotificationSetting.AuroraLocation(it.locationId) },
            )
        }

    /**
     * Re-emits on a preference change or on a new platform state. The state value is handed to the
     * builder together with the prefs.
     */
    val locationSettings: Flow<LocationSetting> =
        combine(dataStore.data, platformService.observeState()) { prefs: Preferences, status ->
            LocationFlowBuilder()(prefs, status)
        }

    val mapSettings: Flow<SelectedLocation?> =
        dataStore.data.map { SettingsDataStoreMapper.getSelectedLocation(it) }

    val startLocation: Flow<LocationSource> =
        dataStore.data.map { SettingsDataStoreMapper.getStartLocation(it) }

    val language: Flow<Language> =
        DarkModeFlowMapper(dataStore.data, this)

    val darkMode: Flow<DarkMode> =
        dataStore.data.map { SettingsDataStoreMapper.getDarkMode(it) }

    val startPageSetting: Flow<StartPage> =
        dataStore.data.map { SettingsDataStoreMapper.getStartPage(it) }

    val startPage: Flow<ViewMode> =
        dataStore.data.map { SettingsDataStoreMapper.getTenDaysStartPage(it) }

    /**
     * Maps to true for every stored consent state except NeedsConsent.
     */
    val darkModeEnabled: Flow<Boolean> =
        dataStore.data.map { SettingsDataStoreMapper.getConsentState(it) != ConsentState.NeedsConsent }

    val currentLocationEnabled: Flow<Boolean> =
        dataStore.data.map { SettingsDataStoreMapper.isLocationEnabled(it) }

    val permissionGranted: Flow<Boolean> =
        MappedBooleanFlowB(dataStore.data)

    val locationSearched: Flow<Boolean> =
        BooleanSettingFlow(dataStore.data)

    val recentSearches: Flow<List<String>> =
        ListSettingFlow(dataStore.data)

    val searchedLocations: Flow<List<String>> =
        dataStore.data.map { SettingsDataStoreMapper.getSyncedFavoriteIds(it) }

    val metricUnits: Flow<Boolean> =
        OnboardingShownFlow(dataStore.data)

    val locationInfo: Flow<ConsentState> =
        dataStore.data.map { SettingsDataStoreMapper.getConsentState(it) }

    val lastUpdated: Flow<Long> =
        TimestampFlowMapper(dataStore.data)

    /**
     * Example: Format12 gives false whatever the device says, while FollowPlatform returns the
     * device's current 24-hour setting for this context.
     */
    fun isHourFormat24(hourFormatSetting: HourFormat): Boolean {
        return when (hourFormatSetting) {
            HourFormat.FollowPlatform -> DateFormat.is24HourFormat(context)
            HourFormat.Format24 -> true
            HourFormat.Format12 -> false
        }
    }

    suspend fun setAutoLocation(on: Boolean) {
        dataStore.edit { SetCurrentLocationAction(on)(it) }
    }
    suspend fun appendLocationSearched(locationId: String) {
        // Takes the current flag value first and leaves the store untouched when it is already
        // true. The append therefore happens only while that flag reads false.
        val existing = locationSearched.first()
        if (existing) return
        dataStore.edit { it.appendLocationSearchedCoroutine(locationId) }
    }
    suspend fun clearFavoriteLocations() { dataStore.edit { it.clearGeoLocationPushLocationsCoroutine() } }
    suspend fun setLastUpdated(timestamp: Long) {
        dataStore.edit(SetLastWidgetUpdateTimeAction(timestamp))
    }

    suspend fun setPrecipitationUnit(precipitationUnit: PrecipitationUnit) {
        dataStore.edit(SetPrecipitationUnit(precipitationUnit))
    }
    suspend fun clearRecentLocations() { dataStore.edit { SetHasShownFavoriteTooltipAction()(it) } }
    suspend fun clearFavorites() { dataStore.edit { SetCustomNamePromoShownAction()(it) } }
    suspend fun clearHistory() { dataStore.edit { ResetOnboardingShown()(it) } }
    /**
     * Performs the same edit as resetNotificationSettings.
     */
    suspend fun clearSettings() { dataStore.edit { it.clearAllPushLocationsCoroutine() } }


    suspend fun setHourFormat(hourFormat: HourFormat) {
        dataStore.edit(SetHourFormatAction(hourFormat))
    }

    /**
     * Each call changes the value, so the StateFlow never suppresses it as a duplicate. As a
     * result, settings always emits once more.
     */
    fun incrementRefreshCounter() {
        refreshCounter.value = refreshCounter.value + 1
    }

    suspend fun setOnboardingShown() { dataStore.edit(SetOnboardingShown()) }
    suspend fun setLocationHour(locationId: LocationId, hour: Int) { dataStore.edit(SetMorningNotificationTimeAction(locationId, hour)) }
    suspend fun setLocationHourOverride(locationId: LocationId, hour: Int) { dataStore.edit(ToggleMorningPushForLocation(locationId, hour)) }
    suspend fun removeLocation(locationId: LocationId) { dataStore.edit { it.setSelectedLocationCoroutine(locationId) } }
    suspend fun setStartPage(startPage: ViewMode) { dataStore.edit { it.setTenDayStartPageCoroutine(startPage) } }
    suspend fun setStartPageSection(startPage: StartPage) { dataStore.edit { it.setStartPageCoroutine(startPage) } }
    suspend fun setStartLocation(startLocation: LocationSource) { dataStore.edit { it.setStartLocationCoroutine(startLocation) } }

    suspend fun setCurrentLocationEnabled(on: Boolean) {
        dataStore.edit { SetCurrentLocationAction(on)(it) }
        // Disabling also moves a GeoLocation start location to LastLocation, while enabling leaves
        // the start location as it is. This runs as a second edit, after reading the start
        // location the first edit left behind.
        if (!on) {
            val source = startLocation.first()
            if (source is LocationSource.GeoLocation) {
                setStartLocation(LocationSource.LastLocation)
            }
        }
    }

    suspend fun setLanguage(language: Language) { dataStore.edit(SetLanguagesUnitAction(language)) }
    suspend fun setDarkMode(darkMode: DarkMode) { dataStore.edit { SetDarkModeAction(darkMode)(it) } }
    suspend fun setTemperatureUnit(tempUnit: TemperatureUnit) { dataStore.edit { it.setTempUnitCoroutine(tempUnit) } }
    suspend fun setWindUnit(windUnit: WindUnit) { dataStore.edit { it.setWindUnitCoroutine(windUnit) } }
    suspend fun setDistanceUnit(distanceUnit: DistanceUnit) { dataStore.edit { SetDistanceUnitAction(distanceUnit)(it) } }
    /**
     * Removes the five unit and hour-format keys in one transaction, so the mapper falls back to
     * whatever it yields for absent keys. Other settings stay as they were.
     */
    suspend fun resetUnits() { dataStore.edit { prefs -> listOf(SettingsKeys.temperature, SettingsKeys.windUnit, SettingsKeys.precipitation, SettingsKeys.distance, SettingsKeys.hourFormatMode).forEach { prefs.remove(it) } } }
    suspend fun resetLocationSettings() { dataStore.edit { it.acceptSsoCoroutine() } }
    suspend fun resetAll() { dataStore.edit { ResetFavoritesSynced()(it) } }
    suspend fun resetNotificationSettings() { dataStore.edit { it.clearAllPushLocationsCoroutine() } }
    suspend fun clearLocationData() { dataStore.edit { it.disableSsoCoroutine() } }
    /**
     * Both this and setUserId write through the same action. Here the id string of the LocationId
     * is passed.
     */
    suspend fun addFavoriteLocation(locationId: LocationId) { dataStore.edit(SetHasSyncedFavoritesAction(locationId.id)) }
    suspend fun setUserId(userId: String) { dataStore.edit(SetHasSyncedFavoritesAction(userId)) }

    // Blocks the calling thread until the stored dark mode has been read.
    fun currentDarkMode(): DarkMode = runBlocking {
        // Takes a single snapshot through first(), so the result does not follow later changes;
        // collecting darkMode is how those are observed.
        dataStore.data.map { SettingsDataStoreMapper.getDarkMode(it) }.first()
    }
}
