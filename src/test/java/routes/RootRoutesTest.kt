package routes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.robolectric.Robolectric
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testutil.AppStart
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.feature.map.MapScreenIntent
import androidx.test.core.app.ApplicationProvider
import featureflag.FeatureFlagStore
import no.renrolor.yr.YrApplication
import org.koin.core.context.GlobalContext

/**
 * Jobs 12, 13, 33-39, 41 from the program's start (MainActivity past its gates): the top bar and drawer, the Map tab, search,
 * the warnings list and details and the full-screen image, the extreme-weather banner, service announcement and aurora-push
 * promo, a snackbar and a toast. The empty compose rule only drives the frames (its clock
 * stops the endless animations of the tabs).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class RootRoutesTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        AppStart.stop()
        System.clearProperty("stubs.announcement")
        System.clearProperty("stubs.storm")
    }

    private fun settle(seconds: Int = 3) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        compose.mainClock.advanceTimeBy(250)
        Thread.sleep(50)
    }

    /** Settles until [text] is shown (the stand-in servers answer on their own threads). */
    private fun settleUntil(activity: android.app.Activity, text: String) = until { text in AppStart.texts(activity as no.renrolor.yr.MainActivity) }

    private fun until(done: () -> Boolean) = repeat(40) { if (done()) return; settle(1) }

    /** Starts on [uri] as Android starts a link from outside (a new task); the other-conditions tab by default. */
    private fun start(uri: String = "yr://other_conditions/0") = AppStart.start(
        intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
    ).also { settle(5) }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun mapTabLoadsThePlacesMapAndThePagesEventsFillThePinSheet() {
        val activity = start()
        compose.onAllNodes(hasContentDescription("Tab map", substring = true), useUnmergedTree = true)[0].performClick()
        settle()
        val page = shadowOf(webView(activity.window.decorView)!!)
        assertEquals(
            "http://127.0.0.1:18080/map?locationId=1-72837&localeCode=en&layer=radar&length=metric&temperature=celsius&wind=mps",
            page.lastLoadedUrl,
        )
        // The page posts its events to the bridge the app registers as "apiInterface".
        val bridge = page.getJavascriptInterface("apiInterface")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, """{"type":"wind-layer:click","location":{"id":"1-92416","name":"Bergen","position":{"lat":60.39,"lon":5.32},"category":{"id":"CB10","name":"By"},"country":{"id":"NO","name":"Norge"}},"wind":{"speed":5,"direction":90}}""")
        settleUntil(activity, "Close sheet")
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Bergen" in texts && "Close sheet" in texts)
        // The lightning layer's slider is the segmented hour picker, filled from the page's hours event.
        bridge.javaClass.methods.first { it.name == "onIntent" }.invoke(bridge, MapScreenIntent.MapModeChange(MapModeValues.Lightning))
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, """{"type":"lightning-layer:hours","hours":[1,3,6]}""")
        settleUntil(activity, "Map pagelightning toolbarhour")
        assertTrue(AppStart.texts(activity).toString(), "Map pagelightning toolbarhours android 6" in AppStart.texts(activity))
    }

    @Test
    fun searchShortcutFindsPlacesByNameAndByPosition() {
        // The app's search shortcut (ShortcutServiceImpl.buildSearchShortcut), as the launcher starts it.
        val activity = start("yr://search")
        // The history the screen opens with is loaded first; then a name is typed.
        settleUntil(activity, "Last search")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Berg")
        settleUntil(activity, "Tønsberg")
        val results = AppStart.texts(activity)
        assertTrue(results.toString(), "Bergen" in results && "Tønsberg" in results && "Tab map" !in results)
        // Clearing the text brings the history back, and "nearby" searches by the device's position (Oslo).
        AppStart.click(activity, "Close search icon", seconds = 0)
        settleUntil(activity, "Search nearby")
        AppStart.click(activity, "Search nearby", seconds = 0)
        settleUntil(activity, "Sørenga sjøbad")
        val nearby = AppStart.texts(activity)
        assertTrue(nearby.toString(), "Oslo" in nearby && "Bergen" !in nearby)
    }

    /** The Norwegian places of the stand-in whose warnings answer (with the storm set) holds at least [count] warnings. */
    private fun placesWithWarnings(count: Int): List<String> {
        stubs.StubServers.start()
        return java.io.File("stubs/places.tsv").readLines().map { it.split("\t") }.filter { it.getOrNull(5) == "NO" && it[2] != "Bathing spot" }
            .map { it[0] }.filter { id ->
                java.net.URL(stubs.StubServers.apiBaseUrl() + "api/v0/locations/$id/warnings").readText().split("\"shortTitle\"").size > count
            }
    }

    /** Starts on the Map tab (its top bar shows the place's warnings) of the place [id], as its widget opens the app. */
    private fun startAt(id: String) = AppStart.start(
        intent = Intent(Intent.ACTION_VIEW, Uri.parse("yr://other_conditions/0")).putExtra("LOCATION_ID", id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
    ).also {
        settle(5)
        compose.onAllNodes(hasContentDescription("Tab map", substring = true), useUnmergedTree = true)[0].performClick()
        settle()
    }

    @Test
    fun warningsListOpensAWarningsDetailsItsImageFullScreenAndItsLink() {
        // A storm over every place (the stand-in's setting): its weather then gives Norwegian places several warnings.
        System.setProperty("stubs.storm", "1")
        val activity = startAt(placesWithWarnings(2).first())
        AppStart.click(activity, AppStart.texts(activity).first { it.startsWith("Warnings count") }, seconds = 0)
        until { AppStart.texts(activity).any { it.startsWith("Slope warnings") } }
        val list = AppStart.texts(activity)
        val first = list.first { it.endsWith(")") && " warning for " in it }
        assertTrue(list.toString(), "More about the warning" !in list)
        // Job 35: a warning of the list opens its details.
        AppStart.click(activity, first, seconds = 0)
        settleUntil(activity, "More about the warning")
        assertTrue(AppStart.texts(activity).toString(), first in AppStart.texts(activity))
        // Job 41: its link opens the browser; with none installed (the host has none) a toast says so.
        compose.onNode(hasText("More about the warning")).performTouchInput { click(center) }
        settle(1)
        assertEquals("No browser", ShadowToast.getTextOfLatestToast())
        // Job 37: the warning's image opens full screen, and its close button comes back.
        AppStart.click(activity, AppStart.texts(activity).first { it.startsWith("The sky over ") }, seconds = 0)
        settleUntil(activity, "Close")
        assertTrue(AppStart.texts(activity).toString(), "More about the warning" !in AppStart.texts(activity))
        AppStart.click(activity, "Close", seconds = 0)
        settleUntil(activity, "More about the warning")
        assertTrue("More about the warning" in AppStart.texts(activity))
    }

    @Test
    fun aWarningLinkWithoutLinkTextShowsItsText() {
        // Job 35: a link item (or a severity's help text) whose link text is missing is shown as plain text.
        val link = weather.warnings.WarningContent.ContentLink("What the warning levels mean", "http://127.0.0.1:18080/pages/warnings/levels", null, null)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { yr.theme.YrComposableTheme { view.WarningLink(view.annotatedString(link)) {} } }
        settle(1)
        compose.onNode(hasText("What the warning levels mean")).assertExists()
    }

    @Test
    fun extremeWeatherBannerOpensTheEventsPage() {
        // Job 36: with a storm over every place, Oslo (the device's position) has an ongoing extreme event.
        System.setProperty("stubs.storm", "1")
        val activity = start()
        until { AppStart.texts(activity).any { it.startsWith("Extreme title ") } }
        val title = AppStart.texts(activity).first { it.startsWith("Extreme title ") }
        assertTrue(title, title.endsWith(" Ongoing"))
        AppStart.click(activity, title, seconds = 0)
        settle()
        val name = title.removePrefix("Extreme title ").removeSuffix(" Ongoing")
        assertEquals("http://127.0.0.1:18080/extreme/nb/$name", shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun widgetOfAnUnknownPlaceShowsTheErrorSnackbar() {
        // Job 41: a widget's tap for a place the API no longer knows (404), while the app runs, shows the generic error.
        val activity = start()
        val onNewIntent = android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
        onNewIntent.invoke(activity, Intent().putExtra("LOCATION_ID", "1-404"))
        settleUntil(activity, "Generic error")
        assertTrue(AppStart.texts(activity).toString(), "Generic error" in AppStart.texts(activity))
    }

    @Test
    fun serviceAnnouncementAndAuroraPushPromoShowOverTheTabs() {
        System.setProperty("stubs.announcement", "Planned maintenance tonight")
        // The promo's remote flag, switched on as the feature-flag settings switch it (a local override).
        ApplicationProvider.getApplicationContext<YrApplication>()
        GlobalContext.get().get<FeatureFlagStore>().setBoolean("android_enable_aurora_promotion", true)
        val texts = AppStart.texts(start())
        assertTrue(texts.toString(), "Planned maintenance tonight" in texts && "Aurora promo title" in texts)
    }

    /** The my-locations drawer's entries: the texts the (closed or open) drawer shows after the tabs, before its top bar. */
    private fun drawer(texts: List<String>) = texts.subList(texts.indexOf("Profile") + 1, texts.indexOf("Edit list"))

    @Test
    fun drawerStarsChoosesAndEditsMyLocations() {
        val activity = AppStart.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("yr://other_conditions/0")), position = null).also { settle(5) }
        AppStart.click(activity, "Accessibility change location", seconds = 0)
        settleUntil(activity, "Action favorite add")
        assertTrue(AppStart.texts(activity).toString(), drawer(AppStart.texts(activity)).containsAll(listOf("London", "Action favorite add")))
        AppStart.click(activity, "Action favorite add", seconds = 0)
        settle(3)
        AppStart.click(activity, "London", seconds = 0)
        settleUntil(activity, "London. Is favorite")
        assertTrue(AppStart.texts(activity).toString(), "London. Is favorite" in AppStart.texts(activity))
        AppStart.click(activity, "Accessibility change location", seconds = 0)
        AppStart.click(activity, "Edit list", seconds = 0)
        settle(1)
        AppStart.click(activity, "Edit locations", seconds = 0)
        settleUntil(activity, "London. Is not favorite")
        assertTrue(AppStart.texts(activity).toString(), "London. Is not favorite" in AppStart.texts(activity) && "London" !in drawer(AppStart.texts(activity)))
    }
}
