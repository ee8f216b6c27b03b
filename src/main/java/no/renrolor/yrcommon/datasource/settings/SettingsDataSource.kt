/*
 * Stores the app's user settings in a Preferences DataStore and exposes them as flows for readers.
 * Each setter runs one edit transaction on the shared store, and each flow maps the store's data
 * into a typed setting. The store also imports values from the older SharedPreferences file the
 * first time it is opened. The unit flow also listens to an in-memory counter, so the platform's
 * clock format can be checked again without any stored change. Property initializers run from top
 * to bottom, so every source a flow reads must be declared above that flow.
 */
package no.renrolor.yrcommon.datasource.settings

import android.content.Context
import android.text.format.DateFormat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import location.LocationId
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.setting.SettingsBO.CategoryUnitSetting
import no.renrolor.yr.domain.bo.setting.SettingsBO.DarkMode
import no.renrolor.yr.domain.bo.setting.SettingsBO.DistanceUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.HourFormat
import no.renrolor.yr.domain.bo.setting.SettingsBO.Languages
import no.renrolor.yr.domain.bo.setting.SettingsBO.LastLocation
import no.renrolor.yr.domain.bo.setting.SettingsBO.LocationSetting
import no.renrolor.yr.domain.bo.setting.SettingsBO.NotificationSetting
import no.renrolor.yr.domain.bo.setting.SettingsBO.PrecipitationUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.StartLocation
import no.renrolor.yr.domain.bo.setting.SettingsBO.StartPages
import no.renrolor.yr.domain.bo.setting.SettingsBO.TempUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.TenDaysStartPage
import no.renrolor.yr.domain.bo.setting.SettingsBO.WindUnits
import no.renrolor.yrcommon.platforminterface.PlatformService

@Singleton
class SettingsDataSource @Inject constructor(private val context: Context, platformService: PlatformService) {
    /**
     * The delegate opens the store named app_settings on first access. Before that first read, the
     * migration copies values from the SharedPreferences file named after the package with a
     * _preferences suffix.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "app_settings",
        produceMigrations = { listOf(SharedPreferencesMigration(context, "${context.packageName}_preferences")) }
    )
    /**
     * Read once during construction, so every edit and flow below uses this one instance. It has
     * to be declared before the flow properties that read it, or they would see it uninitialized.
     */
    val dataStore: DataStore<Preferences>  = context.dataStore

    suspend fun setWindUnit(windUnit: WindUnits) {
        dataStore.edit { it.setWindUnit(windUnit) }
    }

    suspend fun setTempUnit(tempUnit: TempUnits) {
        dataStore.edit { setTempUnit(it, tempUnit) }
    }

    suspend fun setPrecipitationUnit(precipitationUnit: PrecipitationUnits) {
        dataStore.edit { setPrecipitationUnit(it, precipitationUnit) }
    }

    suspend fun setDistanceUnit(distanceUnit: DistanceUnits) {
        dataStore.edit { it.setDistanceUnit(distanceUnit) }
    }

    suspend fun setLanguagesUnit(language: Languages) {
        dataStore.edit { setLanguagesUnit(it, language) }
    }

    suspend fun setDarkMode(darkMode: DarkMode) {
        dataStore.edit { it.setDarkMode(darkMode) }
    }

    suspend fun setHourFormat(hourFormat: HourFormat) {
        dataStore.edit { it.setHourFormat(hourFormat) }
    }

    // Bumped to make unitFlow re-evaluate the hour format
    private val hourFormatChangedFlow = MutableStateFlow(0)

    /**
     * StateFlow only emits a value that differs from its current one, so the counter is
     * incremented rather than set. For example, going from 0 to 1 makes unitFlow run again with
     * the latest preferences.
     */
    fun setHourFormatChanged() {
        hourFormatChangedFlow.value = hourFormatChangedFlow.value + 1
    }

    suspend fun setStartPage(startPage: StartPages) {
        dataStore.edit { setStartPage(it, startPage) }
    }

    suspend fun setStartLocation(startLocation: StartLocation) {
        dataStore.edit { setStartLocation(it, startLocation) }
    }

    suspend fun setTenDayStartPage(startPage: TenDaysStartPage) {
        dataStore.edit { setTenDayStartPage(it, startPage) }
    }

    suspend fun setDailyForecastNotification(on: Boolean) {
        dataStore.edit { it.setDailyForecastNotification(on) }
    }

    suspend fun setMorningNotificationTime(hour: Int) {
        dataStore.edit { setMorningNotificationTime(it, hour) }
    }

    /**
     * The toggle is written first, so the start location read below is the stored value after that
     * edit. If current location is turned off while the start location is GeoLocation, it falls
     * back to LastLocation in a second, separate edit.
     */
    suspend fun setCurrentLocation(on: Boolean) {
        dataStore.edit { it.setCurrentLocation(on) }
        if (!on) {
            if (startLocationFlow.first() is StartLocation.GeoLocation) {
                setStartLocation(StartLocation.LastLocation)
            }
        }
    }

    suspend fun setSelectedLocation(locationId: LocationId) {
        dataStore.edit { setSelectedLocation(it, locationId) }
    }

    suspend fun setSuperUser(on: Boolean) {
        dataStore.edit { setSuperUser(it, on) }
    }

    suspend fun setOnboardingShown() {
        dataStore.edit { setOnboardingShown(it) }
    }

    suspend fun setScrollToolTipShown() {
        dataStore.edit { setScrollToolTipShown(it) }
    }

    suspend fun resetOnboardingShown() {
        dataStore.edit { it.resetOnboardingShown() }
    }

    suspend fun setDailyForecastLocations(ids: List<String>) {
        dataStore.edit { it.setDailyForecastLocations(ids) }
    }

    suspend fun editDailyForecastLocation(id: String, add: Boolean) {
        dataStore.edit { it.updateDailyForecastLocation(add, id) }
    }

    /**
     * combine emits only after both the store and the counter have a value, and again when either
     * one changes. is24HourTimeFormat is worked out at emission time, so a change to the platform
     * clock setting shows up only after setHourFormatChanged bumps the counter.
     */
    val unitFlow: Flow<CategoryUnitSetting> = combine(dataStore.data, hourFormatChangedFlow) { settings, test ->
        val hourFormat = SettingsDataStoreMapper.mapHourFormat(settings)
        CategoryUnitSetting(
            SettingsDataStoreMapper.mapTemperature(settings),
            SettingsDataStoreMapper.mapWindUnits(settings),
            SettingsDataStoreMapper.mapPrecipitation(settings),
            SettingsDataStoreMapper.mapDistance(settings),
            hourFormat,
            is24HourTimeFormat = is24HourFormat(hourFormat)
        )
    }
    val notificationFlow: Flow<NotificationSetting> = NotificationSettingFlow(dataStore.data)

    /**
     * The location setting depends on both the stored preferences and the permission state from
     * platformService. It emits again whenever either source changes.
     */
    val locationFlow: Flow<LocationSetting> = combine(dataStore.data, platformService.permission(), { prefs, permission -> prefs.locationSetting(permission) })

    val lastLocationFlow: Flow<LastLocation?> = LastLocationFlow(dataStore.data)
    val startLocationFlow: Flow<SettingsBO.StartLocation?> = StartLocationFlow(dataStore.data)

    /**
     * runBlocking blocks the calling thread until the store returns its first value. This lets
     * code that cannot suspend read the dark mode.
     */
    fun getDarkMode(): DarkMode {
        return runBlocking {
            dataStore.data.darkModeFlow().first()
        }
    }

    /**
     * FollowPlatform asks the system setting on every call, while the explicit choices ignore the
     * device. For example, Format12 gives false even when the phone is set to 24-hour time.
     */
    fun is24HourFormat(hourFormatSetting: HourFormat): Boolean {
        val is24Hour = when (hourFormatSetting) {
            HourFormat.FollowPlatform -> DateFormat.is24HourFormat(context)
            HourFormat.Format24 -> true
            HourFormat.Format12 -> false
        }
        return is24Hour
    }

    val languageFlow: Flow<Languages> = LanguagesFlow(dataStore.data, this)
    /**
     * This uses the same mapping that getDarkMode reads once, so both give the same value for the
     * same stored preferences.
     */
    val darkModeFlow: Flow<DarkMode> = dataStore.data.darkModeFlow()
    val startPagesFlow: Flow<StartPages> = StartPagesFlow(dataStore.data)
    val tenDaysStartPages: Flow<TenDaysStartPage> = TenDaysStartPageFlow(dataStore.data)
    val superUserFlow: Flow<Boolean> = SuperUserFlow(dataStore.data)
    val onboardingShown: Flow<Boolean> = IsIntroShownFlow(dataStore.data)
    val scrollToolTipShown: Flow<Boolean> = ScrollTooltipShownFlow(dataStore.data)
}
