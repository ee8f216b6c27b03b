package settings

import android.Manifest
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.settings.DarkMode
import app.settings.LocationSource
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings2.SettingsDataSource
import app.settings2.SettingsDataStoreMapper
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testutil.AppStart

/**
 * Jobs 42-49 from the program's start: MainActivity past its gates, the bottom bar's Profile tab tapped, each
 * settings page of its nested graph opened from there; each choice is stored where the app reads it. The
 * empty compose rule drives the windows' frames (its clock stops endless animations, such as a popup's
 * position polling). The settings store is process-wide: each test puts back what it changed.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val settings get() = GlobalContext.get().get<SettingsDataSource>()
    private val application get() = ApplicationProvider.getApplicationContext<YrApplication>()
    private lateinit var settingsBefore: Preferences
    private val nightModeBefore = AppCompatDelegate.getDefaultNightMode()

    @Before
    fun setUp() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The language the program saves on its first read is part of what is put back (clearing it made that read write again under the restore)
        settingsBefore = runBlocking { settings.language.first(); settings.dataStore.data.first() }
        runBlocking { settings.setCurrentLocationEnabled(true) }
    }

    /** Puts the process-wide settings store (and the night mode the repository applied) back as they were, off the main thread. */
    @After
    fun tearDown() {
        val restore = CoroutineScope(Dispatchers.IO).launch { settings.dataStore.edit { it.clear(); it += settingsBefore } }
        until { restore.isCompleted }
        AppCompatDelegate.setDefaultNightMode(nightModeBefore)
        AppStart.stop()
        assertTrue("settings not restored", restore.isCompleted && !restore.isCancelled)
    }

    /** Runs the program until [done] holds, for up to [seconds] (the store and the stand-ins work on other threads). */
    private fun until(seconds: Int = 10, done: () -> Boolean) = AppStart.until(seconds, compose.mainClock, done)

    /** Runs the program for [seconds]: its main looper, the compose clock (the windows' frames) and a layout pass as a frame has. */
    private fun run(seconds: Int = 1) = AppStart.settle(seconds, compose.mainClock)

    /** The shown texts once [text] is among them (the stand-ins answer on other threads), for up to 20 s. */
    private fun shown(activity: MainActivity, text: String): List<String> {
        repeat(20) { if (text in AppStart.texts(activity)) return AppStart.texts(activity) else run() }
        return AppStart.texts(activity)
    }

    /** Taps [text] in the topmost window holding it, once it is shown, and runs the program until [next] is shown. */
    private fun press(activity: MainActivity, text: String, next: String) {
        shown(activity, text)
        AppStart.clickTop(activity, text, seconds = 0)
        val texts = shown(activity, next)
        assertTrue("'$next' not shown after '$text': $texts", next in texts)
    }

    /** Starts the program and taps the bottom bar's Profile tab at its place (its item clears its click semantics). */
    private fun profileTab(): MainActivity {
        val activity = AppStart.start()
        run(2)
        compose.onAllNodes(hasContentDescription("Profile Accessibility", substring = true), useUnmergedTree = true)[0].performClick()
        shown(activity, "Units title")
        return activity
    }

    /** Job 42 from the program's start: the Profile tab's settings page stores the start page, and dark mode, applied at once. */
    @Test
    fun job42_mainSettingsStoreStartPageAndDarkMode() {
        val activity = profileTab()
        press(activity, "Tab sky", "Tab graph")
        press(activity, "Tab graph", "Units title")
        until { runBlocking { settings.startPageSetting.first() } == StartPage.Graph }
        assertEquals(StartPage.Graph, runBlocking { settings.startPageSetting.first() })
        press(activity, "Night mode auto", "Night mode on")
        AppStart.clickTop(activity, "Night mode on", seconds = 0)
        // The repository applies the mode after storing it.
        until { runBlocking { settings.darkMode.first() } == DarkMode.On && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(DarkMode.On, runBlocking { settings.darkMode.first() })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** Job 11: a settings page left for another tab comes back when the Profile tab is tapped again. */
    @Test
    fun job11_aSettingsPageComesBackWithItsTab() {
        val activity = profileTab()
        press(activity, "Units title", "Temperature unit")
        compose.onAllNodes(hasContentDescription("Tab forecast", substring = true), useUnmergedTree = true)[0].performClick()
        run(3)
        compose.onAllNodes(hasContentDescription("Profile Accessibility", substring = true), useUnmergedTree = true)[0].performClick()
        assertTrue(AppStart.texts(activity).toString(), "Temperature unit" in shown(activity, "Temperature unit"))
    }

    /** Job 46 from the program's start: Fahrenheit chosen on the units page, and the forecast's "now" shows the stand-in's temperature in it. */
    @Test
    fun job46_fahrenheitChangesTheForecastNumbers() {
        val activity = profileTab()
        press(activity, "Units title", "Temperature unit")
        press(activity, "Temperature unit", "Temperature unit fahrenheit")
        AppStart.clickTop(activity, "Temperature unit fahrenheit", seconds = 0)
        until { runBlocking { settings.settings.first() }.temp == TemperatureUnit.Fahrenheit }
        assertEquals(TemperatureUnit.Fahrenheit, runBlocking { settings.settings.first() }.temp)
        compose.onAllNodes(hasContentDescription("Tab forecast", substring = true), useUnmergedTree = true)[0].performClick()
        run(3)
        val forecast = runBlocking { GlobalContext.get().get<YrApi>().getForecastForLocation("1-72837", "en").body()!! }
        val current = forecast.shortIntervals.first { it.end.isAfter(ZonedDateTime.now()) }
        val fahrenheit = application.getString(R.string.degrees, (9 / 5f * current.temperature!!.value + 32).roundToInt().toString())
        val now = { activity.supportFragmentManager.fragments.filterIsInstance<VisualizationDetailFragment>().single().requireView().findViewById<TextView>(R.id.textViewTemp)!!.text.toString() }
        until(30) { now() == fahrenheit }
        assertEquals(fahrenheit, now())
    }

    /** Jobs 43, 44: the notification page leads to the current position's page, whose morning push and hour are stored. */
    @Test
    fun job43_44_morningPushAndItsHour() {
        val activity = profileTab()
        press(activity, "S2 forecast notification", "Notification geo location title")
        press(activity, "Notification geo location title", "Notification morning title")
        press(activity, "Notification morning title", "Notification switch enabled")
        until { SettingsDataStoreMapper.readMorningLocations(runBlocking { settings.dataStore.data.first() }).isNotEmpty() }
        val morning = SettingsDataStoreMapper.readMorningLocations(runBlocking { settings.dataStore.data.first() })
        assertEquals(listOf("current-location"), morning.map { it.locationId.id })
        press(activity, "Notification time title", "Done")
        AppStart.clickTop(activity, "Done", seconds = 0)
        assertTrue(AppStart.texts(activity).toString(), "Notification switch enabled" in shown(activity, "Notification switch enabled"))
    }

    /** Job 45: the start-location page (the start put it at the device's position) stores the last location. */
    @Test
    fun job45_startLocation() {
        val activity = profileTab()
        press(activity, "Preference start location", "Preference start location last location")
        AppStart.clickTop(activity, "Preference start location last location", seconds = 0)
        until { runBlocking { settings.startLocation.first() } == LocationSource.LastLocation }
        assertEquals(LocationSource.LastLocation, runBlocking { settings.startLocation.first() })
    }

    /** Jobs 47, 48: about deletes the downloaded data; five taps on the logo give the debug menu, whose feature-flag page lists the flags. */
    @Test
    fun job47_48_aboutOpensTheDebugMenuAndItsFeatureFlags() {
        val activity = profileTab()
        press(activity, "Settings card title", "Delete downloaded data title")
        press(activity, "Delete downloaded data title", "Downloaded data deleted")
        assertTrue(AppStart.texts(activity).toString(), "Downloaded data deleted" in AppStart.texts(activity))
        repeat(5) { AppStart.clickTop(activity, "Accessibility met yr logo", seconds = 0); run() }
        press(activity, "Feature flags", "android_enable_map")
        assertTrue(AppStart.texts(activity).toString(), "android_enable_map" in AppStart.texts(activity))
    }

    /** Job 49: the feedback form (help's last row) sends the request. */
    @Test
    fun job49_feedbackFormSendsTheRequest() {
        val activity = profileTab()
        press(activity, "Settings card title", "Help item 7 title")
        press(activity, "Help item 7 title", "Zendesk category bug")
        press(activity, "Zendesk category bug", "Feedback email")
        compose.onNode(hasSetTextAction() and hasText("Feedback email")).performTextInput("someone@example.org")
        compose.onNode(hasSetTextAction() and hasText("Feedback description")).performTextInput("It stopped")
        press(activity, "Feedback send", "Feedback success")
        assertTrue(AppStart.texts(activity).toString(), "Feedback success" in AppStart.texts(activity))
    }
}
