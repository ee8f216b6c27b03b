package nearby

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.nearby.WebcamsDataSource
import app.webcams.WebcamState
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.test.platform.app.InstrumentationRegistry
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.observations.ObservationsPrecipitationGraph
import app.observations.ObservationsWindGraph
import app.settings.PrecipitationUnit
import app.settings.WindUnit
import app.settings2.SettingsDataSource
import chart3.YAxisBO
import feature.station.ObservedPrecipitationInterval
import feature.station.ObservedWindGraphData
import feature.station.ObservedWindInterval
import feature.station.PrecipitationGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.LocationId
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.yr.MainActivity
import no.renrolor.yr.api.YrApi
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import state.TextState
import testutil.AppStart
import yr.theme.YrComposableTheme
import webcams.WebcamsViewModel

/**
 * Jobs 20-32 from the program's start (MainActivity past its gates, Oslo the device's
 * position): the Other-conditions tab, its cards filled from the API stand-in, and the screens and modals
 * they open. The empty compose rule drives the frames (its clock stops the tab's endless animations);
 * a tall screen keeps every card of the list composed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class OtherConditionsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    /** The settings store as it was before a sign-in, put back after it (null: no sign-in). */
    private var settingsBefore: Preferences? = null

    @After
    fun tearDown() {
        System.clearProperty("stubs.pollenDate")
        settingsBefore?.let(::signOut)
        AppStart.stop()
    }

    /**
     * Signs out as the login library does and puts the settings store back, off the main thread (the account manager
     * answers there): the login library's user store is process-wide (a top-level DataStore), so later tests in this
     * JVM would otherwise start signed in.
     */
    private fun signOut(before: Preferences) {
        val settings = GlobalContext.get().get<SettingsDataSource>()
        val done = CoroutineScope(Dispatchers.IO).launch {
            runCatching { GlobalContext.get().get<LoginService>().removeAccount(LogoutReason.USER_LOGGED_OUT) }
            runCatching { settings.dataStore.edit { it.clear(); it += before } }
        }
        AppStart.until(40, compose.mainClock) { done.isCompleted }
    }

    private fun settle(seconds: Int = 3) = AppStart.settle(seconds, compose.mainClock)

    private fun texts() = AppStart.texts(activity)

    /** Settles until [text] is shown (the stand-in servers answer on their own threads). */
    private fun until(text: String): List<String> {
        AppStart.until(40, compose.mainClock) { texts().any { it.startsWith(text) } }
        return texts()
    }

    private fun click(text: String, next: String): List<String> {
        AppStart.click(activity, text, seconds = 0)
        return until(next)
    }

    /** The tab as a link opens it: yr://other_conditions/{ModalType ordinal}. */
    private fun tab(modal: Int = 0, shown: String = "Water temperature title"): List<String> {
        activity = AppStart.start(uri = "yr://other_conditions/$modal")
        return until(shown)
    }

    /** Jobs 20, 30: the tab shows each card with the stand-in's values for the place. */
    @Test
    fun tabShowsTheCardsOfThePlace() {
        tab()
        val cards = listOf("Webcams title", "Drammen webcam", "Observations title", "Temperature value", "Uv index title", "Uv intensity",
            "Nearby aurora title", "Air pollution title", "Air quality severity", "Sun title", "Sunrise at", "Moonrise at",
            "Tide title", "Amount units", "Water temperature title", "Sørenga sjøbad", "Degrees 1 decimal")
        // The cards fill in as the stand-in's answers arrive.
        waitFor { cards.all { card -> texts().any { it.startsWith(card) } } }
        val texts = texts()
        for (card in cards) {
            assertTrue("$card in $texts", texts.any { it.startsWith(card) })
        }
        // Labels read without a value show no format specifier
        assertTrue(texts.toString(), texts.none { "%s" in it })
    }

    /** Job 21: a webcam opens the webcams screen, full screen with its images, and closes back to the tab. */
    @Test
    fun webcamOpensTheWebcamsScreenAndCloses() {
        tab()
        val screen = click("Drammen webcam", "1 of 2")
        assertTrue(screen.toString(), "1 of 2" in screen && "Webcams title" !in screen)
        assertTrue(screen.toString(), screen.any { it.startsWith("35.6 Kilometers notation From Oslo,") })
        assertTrue(click("Close", "Webcams title").contains("Webcams title"))
    }

    /** Job 22: yr://other_conditions/5 opens the aurora modal. */
    @Test
    fun auroraLinkOpensTheModal() {
        assertTrue(tab(5, "Aurora info card title").contains("Aurora info card title"))
    }

    /** Job 22: a link with an index past the modal types opens the tab with no modal. */
    @Test
    fun linkWithUnknownModalOpensTheTab() {
        val texts = tab(99)
        assertTrue(texts.toString(), texts.any { it.startsWith("Water temperature title") } && "Drag handle" !in texts)
    }

    /** Job 21: at an aurora camera's place (Tromsø) the aurora modal's observation image opens full screen, and closes. */
    @Test
    fun auroraObservationImageOpensFullScreen() {
        activity = AppStart.start(uri = "yr://other_conditions/5", position = "69.6492,18.9553")
        val camera = until("Tromsø all-sky camera").first { it.startsWith("Tromsø all-sky camera") }
        AppStart.clickTop(activity, camera, beside = true, seconds = 0)
        waitFor { "Close" in texts() && "Aurora info card title" !in texts() }
        assertTrue(texts().toString(), "Close" in texts() && "Aurora info card title" !in texts() && "Webcams title" !in texts())
        AppStart.clickTop(activity, "Close", seconds = 0)
        assertTrue("Aurora info card title" in until("Aurora info card title"))
    }

    /** Job 23: the observations card switches from the temperature graph to the wind graph. */
    @Test
    fun observationsSwitchFromTemperatureToWind() {
        assertTrue(tab().any { it.startsWith("Temperature value") })
        val texts = click("Wind", "Wind speed legend")
        assertTrue(texts.toString(), "Wind speed legend Wind unit ms notation" in texts && "Wind gust legend Wind unit ms notation" in texts)
    }

    /** Job 23: a refresh with fewer wind observations than the selected index shows the latest of the new ones. */
    @Test
    fun windGraphFollowsARefreshWithFewerIntervals() {
        fun wind(n: Int) = ObservedWindGraphData(true, (0 until n).map {
            ObservedWindInterval(2f + it, "Wind $n-$it", null, false, null, "", null, null, "$it")
        }, YAxisBO(0f, 10f, 5f), WindUnit.MetersPerSecond)
        var data by mutableStateOf(wind(6))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { YrComposableTheme { ObservationsWindGraph(data, {}, {}) } }
        settle(1)
        compose.onNodeWithText("Wind 6-5").assertExists()
        data = wind(2)
        settle(1)
        compose.onNodeWithText("Wind 2-1").assertExists()
    }

    /** Job 23: a refresh with fewer precipitation intervals than the tapped bar's index shows the default header. */
    @Test
    fun precipitationGraphFollowsARefreshWithFewerIntervals() {
        fun rain(n: Int) = PrecipitationGraph.PrecipitationGraphData(true, "", (0 until n).map {
            ObservedPrecipitationInterval("Hour $n-$it", 1f, "", "$it")
        }, YAxisBO(0f, 2f, 1f), null, PrecipitationUnit.Millimeter)
        var data by mutableStateOf<PrecipitationGraph>(rain(6))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { YrComposableTheme { ObservationsPrecipitationGraph(data, {}, {}) } }
        settle(1)
        // The bars end 48dp above the legend (label band and padding): a tap at the right end selects the last bar
        val legend = compose.onNodeWithText("Observations precipitation legend").fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput { click(Offset(right - 10f, legend.top - 90.dp.toPx())) }
        settle(1)
        compose.onNodeWithText("Hour 6-5").assertExists()
        data = rain(2)
        settle(1)
        compose.onNodeWithText("Observations precipitation default interval").assertExists()
    }

    /** The texts of the topmost sheet (each sheet's texts follow its drag handle), or of the screen when none is open. */
    private fun top() = texts().let { it.subList(it.lastIndexOf("Drag handle") + 1, if ("Drag handle" in it) it.size else 0) }

    private fun waitFor(done: () -> Boolean) = AppStart.until(40, compose.mainClock, done)

    /**
     * Clicks [card], waits for its modal (showing [modal]), opens its more-info sheet with [infoButton] (the button
     * itself or, with [beside], the icon button beside that title), checks [info] on it, and closes both sheets as
     * their scrims' close action does. Returns the modal's texts.
     */
    private fun cardOpensModalAndMoreInfo(card: String, modal: String, infoButton: String, beside: Boolean, info: String): List<String> {
        AppStart.clickTop(activity, card, seconds = 0)
        waitFor { top().any { it.startsWith(modal) } }
        val shown = top()
        assertTrue("$modal in $shown", shown.any { it.startsWith(modal) })
        AppStart.clickTopUntil(activity, infoButton, beside, settle = { settle(1) }) { info in top() }
        assertTrue("$info in ${top()}", info in top())
        AppStart.clickTop(activity, "Close sheet", seconds = 0)
        waitFor { top() == shown }
        AppStart.clickTop(activity, "Close sheet", seconds = 0)
        waitFor { "Drag handle" !in texts() }
        assertTrue("$card in ${texts()}", card in texts() && "Drag handle" !in texts())
        return shown
    }

    /**
     * Jobs 22, 24-29, 32: each card opens its modal, filled from the stand-in, and the modal its more-info sheet. The
     * stand-in serves pollen in its season (February to September): stubs.pollenDate puts its forecast in May.
     */
    @Test
    fun cardsOpenTheirModalsAndMoreInfo() {
        System.setProperty("stubs.pollenDate", "2026-05-15")
        tab()
        waitFor { texts().containsAll(listOf("Pollen card title", "Birch", "Pollen level extreme", "Tide card subtitle", "Moon card description")) }
        val texts = texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Pollen card title", "Birch", "Pollen level extreme")))
        val pollen = cardOpensModalAndMoreInfo("Pollen card title", "Day friday 15. Month may", "Pollen card title", true, "Nearby pollen info title")
        assertTrue(pollen.toString(), pollen.containsAll(listOf("Day saturday 16. Month may", "Birch", "Pollen level extreme")))
        val tide = cardOpensModalAndMoreInfo("Tide card subtitle", "Tide at the Norwegian Mapping Authority", "More information", false, "Tide info heading")
        assertTrue(tide.toString(), tide.any { it.startsWith("Tide height time Tide high") } && tide.any { it.startsWith("Tide height time Tide low") })
        val uv = cardOpensModalAndMoreInfo("Uv index title", "Source dsa.no", "Uv index title", true, "Uv info title")
        assertTrue(uv.toString(), "Uv index title" in uv)
        val sun = cardOpensModalAndMoreInfo("Sun card footer", "Sun title", "Sun title", true, "Sun info heading")
        assertTrue(sun.toString(), sun.any { it.startsWith("Sunrise at Time") } && sun.any { it.startsWith("Length of day") })
        val moon = cardOpensModalAndMoreInfo("Moon card description", "Next fullmoon", "Moon", true, "Moon info title")
        assertTrue(moon.toString(), moon.any { "Moon illuminated" in it })
        val air = cardOpensModalAndMoreInfo("Air pollution title", "Source label Oslo", "Air pollution title", true, "Air quality")
        assertTrue(air.toString(), "Air pollution title" in air)
        // The aurora modal unfolds its more-info in place.
        AppStart.clickTop(activity, "Nearby aurora title", seconds = 0)
        waitFor { "Aurora info card title" in top() }
        AppStart.clickTop(activity, "Nearby aurora info more", seconds = 0)
        waitFor { "Aurora info card details intro" in top() }
        assertTrue(top().toString(), "Aurora info card details intro" in top())
        AppStart.clickTop(activity, "Close sheet", seconds = 0)
        waitFor { "Drag handle" !in texts() }
        assertTrue(texts().toString(), "Drag handle" !in texts())
    }

    /** Job 31: registering a water temperature asks a signed-out user to sign in first. */
    @Test
    fun registeringAWaterTemperatureSignedOutAsksToSignIn() {
        tab()
        val texts = click("Register water temperature", "Bathing spots logon")
        assertTrue(texts.toString(), "Bathing spots logon" in texts && "Bathing spots logon button" in texts)
    }

    /** Job 31: signed in through the login stand-in, the sheet lists the nearest spots and posts the entered temperature. */
    @Test
    fun registeringAWaterTemperatureAfterSignInPostsIt() {
        settingsBefore = runBlocking { GlobalContext.get().get<SettingsDataSource>().dataStore.data.first() }
        tab()
        click("Register water temperature", "Bathing spots logon button")
        AppStart.click(activity, "Bathing spots logon button", seconds = 0)
        settle()
        // The browser's part: the authorize page redirects to the callback, which Android hands to the singleTask MainActivity.
        val page = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        val callback = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.data.toString()).build()).execute().use { it.header("Location") }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        val spots = until("Places nearby")
        assertTrue(spots.toString(), "Places nearby" in spots && "Bathing spots logon" !in spots)
        // The first card is the nearest spot (its distance label, then its name); it opens the entry form.
        val nearest = spots[spots.indexOf("Places nearby") + 3]
        assertEquals(spots.toString(), "Sørenga sjøbad", spots[spots.indexOf("Places nearby") + 4])
        click(nearest, "Register water temp title")
        compose.onNode(hasSetTextAction() and hasText("Water temp input title")).performTextReplacement("18,5")
        settle(1)
        val done = click("Water temp submit", "Water temp submitted 18.5")
        assertTrue(done.toString(), done.any { it.startsWith("Water temp submitted 18.5") } && "Register water temp title" !in done)
        val reported = runBlocking { GlobalContext.get().get<YrApi>().getNearestWaterTemperatures("1-72837", "nb").body()!! }
            .waterTemperatures.nearestLocations.filter { it.source == 2 }
        assertEquals(listOf(18.5f), reported.map { it.temperature })
    }

    /** Job 21: the webcams the tab fetched are kept, so the next lookup for the place reads them from the cache. */
    @Test
    fun fetchedWebcamsAreCached() {
        tab()
        until("Drammen webcam")
        val koin = GlobalContext.get()
        val cached = runBlocking(Dispatchers.IO) { koin.get<WebcamsDataSource>().getCache(LocationId("1-72837"), koin.get<TextState>().text()) }
        assertTrue(cached != null)
    }

    /** Job 21: the webcams screen starts in its loading state, not its failure view, until the webcams arrive. */
    @Test
    fun webcamsScreenStartsLoading() {
        tab()
        assertEquals(WebcamState.LoadingState, GlobalContext.get().get<WebcamsViewModel>().webcamFlow.value)
    }
}
