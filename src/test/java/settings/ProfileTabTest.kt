package settings

import android.Manifest
import androidx.appcompat.app.AppCompatDelegate
import android.widget.TextView
import androidx.compose.ui.test.hasContentDescription
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.DarkMode
import app.settings.LocationSource
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings2.SettingsDataSource
import app.settings2.SettingsDataStoreMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.LocationId
import navigation.MainScreen
import navigation.NavigationAction
import no.renrolor.yr.YrApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import settings.startlocation.SettingsStartLocationScreen
import testutil.AppStart
import yr.theme.YrComposableTheme

/**
 * Jobs 42-49: the pages of the Profile tab's settings graph (MainNavigation's MainScreen.Settings routes)
 * with the view models and stores the program's Koin graph gives; each choice is stored where the app
 * reads it, and each row leads to its route.
 */
@RunWith(AndroidJUnit4::class)
class ProfileTabTest {
    @get:Rule
    val compose = createComposeRule()

    private val routes = mutableListOf<NavigationAction>()
    private val settings get() = GlobalContext.get().get<SettingsDataSource>()
    private val application get() = ApplicationProvider.getApplicationContext<YrApplication>()
    private lateinit var settingsBefore: Preferences
    private val nightModeBefore = AppCompatDelegate.getDefaultNightMode()

    @Before
    fun setUp() {
        stubs.StubServers.start()
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        AppStart.hostPosition(application, AppStart.OSLO)
        settingsBefore = runBlocking { settings.dataStore.data.first() }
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

    private fun show(page: @Composable ((NavigationAction) -> Unit) -> Unit) {
        compose.setContent { YrComposableTheme { page { routes += it } } }
        settle()
    }

    private fun settle() {
        repeat(8) { compose.mainClock.advanceTimeBy(250); Thread.sleep(50) }
        compose.waitForIdle()
    }

    /** Runs the program (its clock, and its store's own threads) until [done] holds, for up to ten seconds. */
    private fun until(done: () -> Boolean) {
        repeat(50) {
            if (runCatching(done).getOrDefault(false)) return
            compose.mainClock.advanceTimeBy(200)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
    }

    private fun tap(text: String) {
        until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodesWithText(text).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
        settle()
    }

    /** Runs the program for [seconds]: its main looper, the compose clock (the windows' frames) and a layout pass as a frame has. */
    private fun run(seconds: Int = 1) = repeat(seconds * 4) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        compose.mainClock.advanceTimeBy(250)
        AppStart.layout()
        Thread.sleep(50)
    }

    /** The shown texts once [text] is among them (the stand-ins answer on other threads), for up to 20 s. */
    private fun shown(activity: MainActivity, text: String): List<String> {
        repeat(20) { if (text in AppStart.texts(activity)) return AppStart.texts(activity) else run() }
        return AppStart.texts(activity)
    }

    /** Taps [text] in the topmost window holding it, once it is shown, and runs the program until [next] is shown. */
    private fun press(activity: MainActivity, text: String, next: String) {
        shown(activity, text)
        AppStart.clickTop(activity, text, seconds = 0)
        shown(activity, next)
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
        val fahrenheit = application.getString(R.string.degrees, (current.temperature!!.value * 1.8 + 32).roundToInt().toString())
        val now = { activity.supportFragmentManager.fragments.filterIsInstance<VisualizationDetailFragment>().single().requireView().findViewById<TextView>(R.id.textViewTemp)!!.text.toString() }
        until { now() == fahrenheit }
        assertEquals(fahrenheit, now())
    }

    @Test
    fun job43_notificationPageLeadsToTheCurrentLocation() {
        show { app.settings.notification.SettingsNotificationScreen(0.dp, it) }
        tap("Notification geo location title")
        assertEquals(listOf<NavigationAction>(MainScreen.Settings.NotificationLocation("current-location")), routes)
    }

    @Test
    fun job44_morningPushAndItsHour() {
        show { app.settings.notification.SettingsNotificationLocationScreen(LocationId("current-location"), 0.dp, it) }
        tap("Notification morning title")
        tap("Notification time title")
        tap("Done")
        until { SettingsDataStoreMapper.readMorningLocations(runBlocking { settings.dataStore.data.first() }).isNotEmpty() }
        val morning = runBlocking { settings.dataStore.data.first() }.let { SettingsDataStoreMapper.readMorningLocations(it) }
        assertEquals(listOf("current-location"), morning.map { it.locationId.id })
        compose.onNodeWithContentDescription("Notification switch enabled").assertExists()
    }

    @Test
    fun job45_startLocation() {
        show { SettingsStartLocationScreen(0.dp, it) }
        tap("Current location")
        until { runBlocking { settings.startLocation.first() } == LocationSource.GeoLocation }
        assertEquals(LocationSource.GeoLocation, runBlocking { settings.startLocation.first() })
    }

    @Test
    fun job47_48_aboutOpensTheDebugMenuAndItsFeatureFlags() {
        show { app.settings.about.AboutYrScreen(0.dp, it) }
        tap("Delete downloaded data title")
        compose.onNodeWithText("Downloaded data deleted").assertExists()
        repeat(5) { compose.onNodeWithContentDescription("Accessibility met yr logo").performScrollTo().performClick() }
        settle()
        tap("Feature flags")
        assertEquals(listOf<NavigationAction>(MainScreen.Settings.FeatureFlags), routes)
    }

    @Test
    fun job48_featureFlagPage() {
        show { featureflags.FeatureFlagsScreen(0.dp, it) }
        compose.onNodeWithText("android_enable_map").assertExists()
    }

    @Test
    fun job49_feedbackFormSendsTheRequest() {
        show { zendesk.ZendeskScreen(0.dp, it) }
        tap("Zendesk category bug")
        compose.onNode(hasSetTextAction() and hasText("Feedback email")).performTextInput("someone@example.org")
        compose.onNode(hasSetTextAction() and hasText("Feedback description")).performTextInput("It stopped")
        tap("Feedback send")
        compose.onNodeWithText("Feedback success").assertExists()
    }
}
