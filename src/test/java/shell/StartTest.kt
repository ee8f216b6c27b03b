package shell

import android.content.pm.ShortcutManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import no.renrolor.yr.MainActivity
import no.renrolor.yr.SplashScreenActivity
import no.renrolor.yr.YrApplication
import app.history.HistoryRepository
import app.location.LocationState
import app.settings.LocationSource
import app.location2.SelectedLocationDataSource
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings2.SettingsDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import history2.ForecastState
import history2.LocationForecastState
import testutil.AppStart

/** Jobs 1-14, 75 and 76: the program's start, its gates and the main shell, through MainActivity as the program joins it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {
    @After
    fun tearDown() {
        System.clearProperty("stubs.minVersion")
        AppStart.stop()
    }

    /** Jobs 1, 3, 7, 9, 11: the application starts WorkManager (no widget placed: no widget job); a returning user passes every gate to the tabs. */
    @Test
    fun returningUserReachesTheTabs() {
        val activity = AppStart.start()
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Tab forecast" in texts && "Tab map" in texts && "Profile" in texts)
        assertTrue(WorkManager.isInitialized())
        assertEquals(0, WorkManager.getInstance(activity).getWorkInfosForUniqueWork("widget_job").get().size)
    }

    /** Job 6: a new user meets the onboarding pager and leaves it for the tabs. */
    @Test
    fun newUserGoesThroughTheOnboardingPagerToTheTabs() {
        val activity = AppStart.start(onboarded = false)
        AppStart.click(activity, "Onboarding position button")
        AppStart.click(activity, "Give access")
        AppStart.click(activity, "Onboarding notification skip")
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Tab forecast" in texts)
    }

    /** Job 6: accepting morning push with location granted asks for the notification permission. */
    @Test
    fun acceptingPushAsksForTheNotificationPermission() {
        val activity = AppStart.start(onboarded = false)
        AppStart.click(activity, "Onboarding position button")
        AppStart.click(activity, "Give access")
        AppStart.click(activity, "Onboarding notification accept")
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    private fun startSplash(): SplashScreenActivity {
        stubs.StubServers.start()
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        return Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    /** Job 2: the launcher plays its splash and starts MainActivity. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherStartsMainActivity() {
        val splash = startSplash()
        AppStart.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /** Job 2: a tap on the splash while it plays starts MainActivity once, not again when the animation ends. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tapOnTheSplashStartsMainActivityOnce() {
        val splash = startSplash()
        splash.findViewById<android.view.View>(no.renrolor.yr.R.id.animation_splash).performClick()
        AppStart.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** Job 4: a version the version file calls too old stops at the update screen. */
    @Test
    fun tooOldVersionShowsTheUpdateScreen() {
        System.setProperty("stubs.minVersion", "1000000")
        val texts = AppStart.texts(AppStart.start())
        assertTrue(texts.toString(), "Update dialog title" in texts && "Tab forecast" !in texts)
    }

    /** Job 76: the start publishes the search and my-locations shortcuts, whose intents MainActivity reads. */
    @Test
    fun startPublishesTheAppShortcuts() {
        val activity = AppStart.start()
        val shortcuts = activity.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        val search = shortcuts.single { it.intent!!.getStringExtra("APP_SHORTCUT") == "search" }
        assertEquals("yr://search", search.intent!!.dataString)
        assertTrue(shortcuts.single { it.intent!!.getStringExtra("APP_SHORTCUT") == "location-list" }.intent!!.getBooleanExtra("OPEN_DRAWER", false))
    }

    /** Job 75: a deep link opens its screen (yr://search, the search route). */
    @Test
    fun searchDeepLinkOpensSearch() {
        val texts = AppStart.texts(AppStart.start(uri = "yr://search"))
        assertTrue(texts.toString(), "Search hint" in texts && "Search nearby" in texts)
    }

    /** Job 8: the first location at start is the device's position, found through the API stand-in. */
    @Test
    fun firstLocationIsTheDevicePosition() {
        AppStart.start(position = "60.3913,5.3221")
        val location = GlobalContext.get().get<SelectedLocationDataSource>().getState()
        AppStart.until { location.value is LocationState.LocationData }
        val state = location.value as LocationState.LocationData
        assertEquals("Bergen" to true, state.name to state.isGeoLocation)
    }

    /** Job 75: a widget's extras choose the location shown at start, and are consumed. */
    @Test
    fun widgetExtrasChooseTheLocation() {
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        val widget = android.content.Intent(app, MainActivity::class.java).putExtra("LOCATION_ID", "1-211102").putExtra("WIDGET_LABEL", "small")
        AppStart.start(intent = widget)
        val location = GlobalContext.get().get<SelectedLocationDataSource>().getState()
        AppStart.until { location.value is LocationState.LocationData }
        val state = location.value as LocationState.LocationData
        assertEquals("Tromsø" to false, state.name to state.isGeoLocation)
        assertTrue(!widget.hasExtra("LOCATION_ID"))
    }

    /** Jobs 14 and 41: a start location the API does not know gives the location error screen in place of the tab, and the main snackbar reports it. */
    @Test
    fun unknownLocationShowsTheLocationError() {
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        val texts = AppStart.texts(AppStart.start(intent = android.content.Intent(app, MainActivity::class.java).putExtra("LOCATION_ID", "9-404")))
        assertTrue(texts.toString(), "Location generic location error" in texts && "Tab forecast" in texts && "Generic error" in texts)
    }

    /** Job 13: the my-locations shortcut opens the drawer; with no place visited yet, it shows the empty history, not a loading spinner. */
    @Test
    fun myLocationsShortcutOpensTheDrawer() {
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        val shortcut = android.content.Intent(app, MainActivity::class.java).putExtra("APP_SHORTCUT", "location-list").putExtra("OPEN_DRAWER", true)
        val activity = AppStart.start(intent = shortcut.putExtra("LOCATION_ID", "9-404"))
        AppStart.until { "Empty state title" in AppStart.texts(activity) }
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Close navigation menu" in texts && "Empty state title" in texts)
    }

    /** Job 13: a temperature unit chosen while the drawer's current position is loaded shows there. */
    @Test
    fun drawerLocationFollowsTheTemperatureUnit() {
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        AppStart.start(intent = android.content.Intent(app, MainActivity::class.java).putExtra("APP_SHORTCUT", "location-list").putExtra("OPEN_DRAWER", true))
        val history = GlobalContext.get().get<HistoryRepository>()
        val settings = GlobalContext.get().get<SettingsDataSource>()
        fun tomorrow() = (((history.selectedLocation.value?.locationForecast as? LocationForecastState.LocationForecastLoaded)
            ?.forecast) as? ForecastState.ForecastLoaded)?.temperatureTomorrow?.temperature
        AppStart.until { tomorrow() != null }
        val celsius = tomorrow()!!
        try {
            runBlocking { settings.setTemperatureUnit(TemperatureUnit.Fahrenheit) }
            AppStart.until { tomorrow().let { it != null && it != celsius } }
            assertEquals(celsius * 9 / 5 + 32, tomorrow()!!, 0.5f)
        } finally {
            runBlocking { settings.setTemperatureUnit(TemperatureUnit.Celsius) }
        }
    }

    /**
     * Jobs 5 and 75: a widget's permission-error link (yr://frontpage, WidgetIntents.createPermissionIntent) without a
     * granted permission shows the location-permission dialog, whose action opens the app's system settings; the
     * start page "location list" (StartPageCheck) opens the drawer.
     */
    @Test
    fun widgetPermissionLinkShowsThePermissionDialog() {
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        runBlocking { GlobalContext.get().get<SettingsDataSource>().setStartPageSection(StartPage.LocationList) }
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("yr://frontpage?permission_error_widget_id=3"))
        val activity = AppStart.start(intent = link.putExtra("REQUEST_LOCATION_PERMISSIONS", true), position = null)
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Location permission title" in texts && "Close navigation menu" in texts)
        AppStart.click(activity, "Location permission action")
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // The settings store outlives the test in this JVM (a process-wide DataStore): the next tests start on the default
        // page, at the device's position (the missing permission moved the start location to the last location).
        runBlocking {
            GlobalContext.get().get<SettingsDataSource>().setStartPageSection(StartPage.Sky)
            GlobalContext.get().get<SettingsDataSource>().setStartLocation(LocationSource.GeoLocation)
        }
    }
}
