/*
 * Gives blocking getters and setters over the suspending settings store, so callers outside
 * coroutines can read units, hour format, location and notification settings. Each accessor wraps
 * a store read or edit in runBlocking, which holds the calling thread until the value arrives or
 * the write completes. Unit reads pass through small Flow wrappers that map each Preferences
 * snapshot with SettingsDataStoreMapper, and first() takes one mapped value. Nothing is cached, so
 * every call reads the store again.
 */
package app.settings2

import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings.WindUnit
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Helper to access settings as blocking calls.
 */
class SettingsToOldArchitecture(
    private val settingsDataSource: SettingsDataSource
) {

    /**
     * The same store serves reads through its data flow and writes through edit; the accessors
     * below share it and keep no state of their own.
     */
    private val settingsFlow = settingsDataSource.dataStore

    /**
     * Only the language's code string is returned, taken from the first value of the data source's
     * language flow.
     */
    fun getLanguageCode(): String = runBlocking { settingsDataSource.language.first().code }

    fun getPrecipitation(): PrecipitationUnit = runBlocking { PrecipitationFlow(settingsFlow.data).first() }
    fun getTemperature(): TemperatureUnit = runBlocking { TemperatureFlow(settingsFlow.data).first() }
    fun getWind(): WindUnit = runBlocking { WindFlow(settingsFlow.data).first() }

    fun is24HourFormat(): Boolean = runBlocking {
        // The raw HourFormat setting is read through HourFormatFlow and handed to the data source,
        // which turns it into the Boolean.
        settingsDataSource.isHourFormat24(hourFormatSetting = HourFormatFlow(settingsFlow.data).first())
    }

    /** The older versions' settings object (PrefUtil, GeoLocationUtilImpl, DistanceUtil) read and wrote these as properties. */
    var isCurrentLocationOn: Boolean
        get() = runBlocking { settingsDataSource.currentLocationEnabled.first() }
        set(value) = runBlocking { settingsDataSource.setCurrentLocationEnabled(value) }
    /**
     * Unlike the unit getters above, the distance unit is mapped straight from one Preferences
     * snapshot without a wrapper flow.
     */
    val distance: DistanceUnit get() = runBlocking { SettingsDataStoreMapper.getDistanceUnit(settingsFlow.data.first()) }
    val startPage: StartPage get() = runBlocking { settingsDataSource.startPageSetting.first() }
    /**
     * Reads false when the key was never written; the setter returns only after edit has stored
     * the value.
     */
    var morningsNotification: Boolean
        get() = runBlocking { settingsFlow.data.first()[SettingsKeys.morningNotification] ?: false }
        set(value) { runBlocking { settingsFlow.edit { it[SettingsKeys.morningNotification] = value } } }
    /** The summary notification's hour and minute: the store keeps the hour (6 unless set), on the hour. */
    val morningNotificationTime: Pair<Int?, Int?> get() = runBlocking { (settingsFlow.data.first()[SettingsKeys.morningNotificationTimeHour] ?: 6) to 0 }

    /**
     * True when either location list has an entry: no morning locations and one aurora location
     * gives true, both empty gives false.
     */
    fun shouldUpdatePushSubscription(): Boolean = runBlocking {
        with(settingsDataSource.notificationFlow.first()) {
            morningLocations.isNotEmpty() || auroraLocations.isNotEmpty()
        }
    }

    /**
     * Cold wrapper: each collect starts a new collection of the source and maps every
     * Preferences to a PrecipitationUnit. The other *Flow classes follow the same pattern.
     */
    class PrecipitationFlow(private val source: Flow<Preferences>) : Flow<PrecipitationUnit> {
        /**
         * Each collect builds a fresh mapping collector around the caller's collector, so separate
         * collections share no state.
         */
        override suspend fun collect(collector: FlowCollector<PrecipitationUnit>) {
            source.collect(PrecipitationMapCollector(collector))
        }

        class PrecipitationMapCollector(
            private val collector: FlowCollector<PrecipitationUnit>
        ) : FlowCollector<Preferences> {

            /**
             * Each Preferences value is converted and forwarded in arrival order, suspending until
             * the downstream collector has handled it.
             */
            override suspend fun emit(value: Preferences) {
                collector.emit(SettingsDataStoreMapper.getPrecipitationUnit(value))
            }
        }
    }

    /**
     * Same pattern as PrecipitationFlow, mapping each snapshot to a TemperatureUnit.
     */
    class TemperatureFlow(private val source: Flow<Preferences>) : Flow<TemperatureUnit> {
        override suspend fun collect(collector: FlowCollector<TemperatureUnit>) {
            source.collect(TemperatureMapCollector(collector))
        }

        class TemperatureMapCollector(
            private val collector: FlowCollector<TemperatureUnit>
        ) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                collector.emit(SettingsDataStoreMapper.getTemperatureUnit(value))
            }
        }
    }

    /**
     * Same pattern as PrecipitationFlow, mapping each snapshot to a WindUnit.
     */
    class WindFlow(private val source: Flow<Preferences>) : Flow<WindUnit> {
        override suspend fun collect(collector: FlowCollector<WindUnit>) {
            source.collect(WindMapCollector(collector))
        }

        class WindMapCollector(
            private val collector: FlowCollector<WindUnit>
        ) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                collector.emit(SettingsDataStoreMapper.getWindUnit(value))
            }
        }
    }

    /**
     * Same pattern again, yielding the raw HourFormat that is24HourFormat reads.
     */
    class HourFormatFlow(private val source: Flow<Preferences>) : Flow<HourFormat> {
        override suspend fun collect(collector: FlowCollector<HourFormat>) {
            source.collect(HourFormatMapCollector(collector))
        }

        class HourFormatMapCollector(
            private val collector: FlowCollector<HourFormat>
        ) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                collector.emit(SettingsDataStoreMapper.getHourFormat(value))
            }
        }
    }
}
