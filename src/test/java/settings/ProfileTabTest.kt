package settings

import android.Manifest
import androidx.appcompat.app.AppCompatDelegate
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
import settings.main.SettingsScreen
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
    private lateinit var settingsBefore: Preferences
    private val nightModeBefore = AppCompatDelegate.getDefaultNightMode()

    @Before
    fun setUp() {
        stubs.StubServers.start()
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        AppStart.hostPosition(app, AppStart.OSLO)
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

    @Test
    fun job42_mainSettingsStoreDarkModeAndStartPage() {
        show { SettingsScreen(0.dp, it) }
        compose.onNodeWithText("Login banner button").assertExists()
        tap("Night mode auto")
        tap("Night mode on")
        // The repository applies the mode after storing it.
        until { runBlocking { settings.darkMode.first() } == DarkMode.On && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(DarkMode.On, runBlocking { settings.darkMode.first() })
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        tap("Tab sky")
        tap("Tab graph")
        until { runBlocking { settings.startPageSetting.first() } == StartPage.Graph }
        assertEquals(StartPage.Graph, runBlocking { settings.startPageSetting.first() })
        tap("Units title")
        assertEquals(listOf<NavigationAction>(MainScreen.Settings.Units), routes)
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
    fun job46_units() {
        show { feature.settings.units.UnitsScreen(0.dp, it) }
        tap("Temperature unit celsius")
        tap("Temperature unit fahrenheit")
        until { runBlocking { settings.settings.first() }.temp == TemperatureUnit.Fahrenheit }
        assertEquals(TemperatureUnit.Fahrenheit, runBlocking { settings.settings.first() }.temp)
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
