/*
 * Checks settings logic without starting the app. SettingsMapper turns the chosen language, start
 * page, start location, dark mode and units into the main page's summary texts. MenuMapper builds
 * choice lists whose entries carry a selected flag and the SettingsAction they send.
 * SettingsAnalyticsTracker turns actions into analytics events, and SettingsMigrator rewrites the
 * old morning-push keys of a Preferences DataStore. Each test builds its own objects, and only the
 * last one writes to a store, a fresh file of its own, so the tests do not depend on each other's
 * order.
 */
package settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.events.Screen
import app.analytics.events.UiEvent
import app.analytics2.SettingsAnalyticsTracker
import app.settings.CategoryUnitSetting
import app.settings.DarkMode
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.Language
import app.settings.LocationSetting
import app.settings.LocationSource
import app.settings.NotificationSetting
import app.settings.PrecipitationUnit
import app.settings.SettingsAction
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.settings.mapper.MenuMapper
import app.settings.mapper.SettingsMapper
import app.settings2.SettingsDataStoreMapper
import app.settings2.SettingsKeys
import app.settings2.SettingsMigrator
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.LocationId
import no.renrolor.analytics.AnalyticsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import platform.LocalizedResources
import strings.StringKey

/** Settings rules: the main page's summary lines, the choice menus, the analytics labels of each choice and the migration of the old morning-push settings. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SettingsRulesTest {

    /**
     * A getter rather than a stored field, so the context is fetched when a test runs, not when
     * the class is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun mainSettingsSummariseUnitsStartLocationAndDarkMode() = runBlocking {
        // The expected texts below are read through these same resources, so the assertions hold
        // whatever the strings resolve to.
        val resources = LocalizedResources(context)
        val oslo = LocationId("1-72837")
        // The fromIdToName lambda is how a fixed start location becomes a name. It gives "Oslo"
        // for this id and "?" for any other, so main.startLocation shows whether the mapper looked
        // up the right id.
        val main = SettingsMapper(resources).mapMainSettings(
            location = LocationSetting(locationIsOn = true, hasForegroundPermission = true, hasBackgroundPermission = false),
            notification = NotificationSetting(emptyList(), emptyList()),
            language = Language.English,
            startPage = StartPage.Graph,
            startLocation = LocationSource.FixedLocation(oslo),
            darkMode = DarkMode.On,
            units = CategoryUnitSetting(TemperatureUnit.Fahrenheit, WindUnit.Knots, PrecipitationUnit.Inches, DistanceUnit.Feet, HourFormat.Format24, true),
            hasOnlyCoarseLocationPermission = false,
            resolvableApiException = null,
            fromIdToName = { if (it == oslo) "Oslo" else "?" },
        )
        // The units line joins three parts with single spaces: the temperature notation directly
        // followed by the degree symbol, then the wind notation, then the precipitation notation.
        // The feet and 24-hour choices passed above do not appear in it.
        val expectedUnits = listOf(
            resources.getFormattedString(TemperatureUnit.Fahrenheit.notationResource) + resources.getFormattedString(StringKey.DegreesSymbol),
            resources.getFormattedString(WindUnit.Knots.notationResource),
            resources.getFormattedString(PrecipitationUnit.Inches.notationResource),
        ).joinToString(" ")
        assertEquals(expectedUnits, main.units)
        assertEquals("Oslo", main.startLocation)
        assertEquals("English", main.language)
        assertEquals(resources.getFormattedString(StringKey.NightModeOn), main.darkMode)
        assertEquals(resources.getFormattedString(StartPage.Graph.textResource), main.startPage)
    }

    @Test
    fun menusMarkTheCurrentChoiceAndCarryItsAction() {
        val menu = MenuMapper(LocalizedResources(context))
        // With isTablet true, the start-page menu has no LocationList entry. Each entry's intent
        // is cast to SetStartPage, so an entry with another action type would fail here with a
        // cast error.
        val pages = menu.mapStartPages(StartPage.Table, isTablet = true)
        assertFalse(pages.any { (it.intent as SettingsAction.SetStartPage).startPage == StartPage.LocationList })
        // Exactly one entry is selected: the current choice, Table. It carries the action that
        // sets that same page.
        assertEquals(listOf(SettingsAction.SetStartPage(StartPage.Table)), pages.filter { it.selected }.map { it.intent })
        val temps = menu.mapTemperatureUnits(TemperatureUnit.Celsius)
        // The temperature menu lists every TemperatureUnit value, and the selected entry is the
        // unit passed in.
        assertEquals(TemperatureUnit.entries.size, temps.size)
        assertTrue(temps.first { it.selected }.intent == SettingsAction.SetTempUnit(TemperatureUnit.Celsius))
    }

    @Test
    fun eachChoiceSendsItsAnalyticsLabel() {
        // The service given to the tracker records UiEvents in order and ignores screens and
        // start-up.
        val events = ArrayList<UiEvent>()
        val tracker = SettingsAnalyticsTracker(object : AnalyticsService {
            override fun track(screen: Screen) {}
            override fun track(event: UiEvent) { events.add(event) }
            override fun onStartUp() {}
        })
        tracker.trackIntent(SettingsAction.SetTempUnit(TemperatureUnit.Fahrenheit))
        tracker.trackIntent(SettingsAction.SetDarkMode(DarkMode.FollowPlatform))
        tracker.trackIntent(SettingsAction.SetStartLocation(LocationSource.FixedLocation(LocationId("1-2"))))
        tracker.trackIntent(SettingsAction.ToggleMorningPushForLocation(LocationId("current-location"), true))
        // Five actions go in but four events are expected. Logout sends none, and each other
        // action sends one event whose label comes from its argument; for example, the
        // current-location id gives location-geo and a fixed location gives location-fixed.
        tracker.trackIntent(SettingsAction.Logout)
        assertEquals(
            listOf(
                UiEvent.ChooseTempMeasurement("fahrenheit"),
                UiEvent.ChooseDarkModeSetting("follow-system"),
                UiEvent.ChooseStartLocation("location-fixed"),
                UiEvent.EnableMorningPushSettings("location-geo"),
            ),
            events,
        )
    }

    @Test
    fun oldMorningPushSettingsMigrateToPerLocationHours() = runBlocking {
        // createTempFile reserves a unique name and delete removes the file, so the store starts
        // empty at a path no other test uses.
        val store = PreferenceDataStoreFactory.create { java.io.File.createTempFile("settings", ".preferences_pb").apply { delete() } }
        store.edit {
            it[SettingsKeys.morningNotification] = true
            it[SettingsKeys.morningNotificationLocationIds] = SettingsDataStoreMapper.joinIds(listOf("1-72837", "1-2"))
        }
        // Before migrating, the old keys say morning push is on for two ids and hold no hour.
        SettingsMigrator.migratePushSettings(store)
        // the old shared hour was never set: every location gets 6
        val migrated = SettingsDataStoreMapper.readMorningLocations(store.data.first())
        // The migrated list keeps the order of the joined ids: 1-72837 first, then 1-2.
        assertEquals(listOf("1-72837" to 6, "1-2" to 6), migrated.map { it.locationId.id to it.hour })
        // The old flag is kept but set to false; the !! would throw if the migration had removed
        // the key instead.
        assertFalse(store.data.first()[SettingsKeys.morningNotification]!!)
        // a second run (the old flag is off) leaves the new list as it is
        store.edit { it[SettingsKeys.morningNotificationLocationIds] = "9-9"; it[SettingsKeys.morningNotificationTimeHour] = 8 }
        SettingsMigrator.migratePushSettings(store)
        // The new list is unchanged even though the old id key and hour were rewritten. So
        // readMorningLocations does not read the old id key, and the second migration copies
        // nothing.
        assertEquals(migrated, SettingsDataStoreMapper.readMorningLocations(store.data.first()))
    }
}
