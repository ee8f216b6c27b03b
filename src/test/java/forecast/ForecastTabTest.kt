/*
 * Starts the whole app through AppStart with the looper paused and native graphics, then drives
 * the forecast tab by its visible texts and clicks. What the tab shows is compared with what the
 * YrApi from Koin returns. Answers arrive on other threads, so most checks first poll the shown
 * texts through shown. The nowcast slider test composes its element alone, and the scroll test
 * drives a ScrollSettleWatcher directly. AppStart.stop runs after every test.
 */
package forecast

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.runComposeUiTest
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import scroll.ScrollListener
import scroll.ScrollSettleWatcher
import testutil.AppStart
import weatherdetail.nowcast.NowCastElement
import weatherdetail.nowcast.NowCastState
import yr.theme.YrComposableTheme

/** The forecast tab (jobs 15-19) from the program's start, against the API stand-in's forecast for the place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ForecastTabTest {
    /**
     * Location id requested directly from the API to get the expected values.
     */
    private val oslo = "1-72837"

    @After
    fun tearDown() = AppStart.stop()

    /** The shown texts once one of them starts with [text] (the stand-in answers on other threads), at most 20 s. */
    private fun shown(activity: MainActivity, text: String): List<String> {
        // Up to 20 reads with one settle between them; it returns as soon as any text starts with
        // the prefix, and otherwise gives the last texts so callers still assert on what is shown.
        repeat(20) {
            val texts = AppStart.texts(activity)
            if (texts.any { it.startsWith(text) }) return texts
            AppStart.settle(1)
        }
        return AppStart.texts(activity)
    }

    private fun string(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    /**
     * Counts texts shaped like a two-digit hour with AM or PM, such as "07 PM", to compare how
     * many hour rows a view lists.
     */
    private fun hours(texts: List<String>) = texts.count { it.matches(Regex("\\d\\d [AP]M")) }

    /**
     * The YrApi resolved from the global Koin context, which is the same one the running app gets.
     */
    private fun api() = GlobalContext.get().get<YrApi>()

    @Test
    fun tabBarSwitchesBetweenNowAndTenDays() {
        val activity = AppStart.start()
        assertTrue(shown(activity, "Ten days").containsAll(listOf("Now", "Ten days")))
        AppStart.click(activity, "Ten days")
        assertTrue(shown(activity, "Ten days table").contains("Ten days graph"))
        AppStart.click(activity, "Now")
        assertFalse(AppStart.texts(activity).contains("Ten days table"))
    }

    @Test
    fun nowShowsTheSkyViewWithTheCurrentInterval() {
        val activity = AppStart.start()
        val now = activity.supportFragmentManager.fragments.filterIsInstance<VisualizationDetailFragment>().single().requireView()
        assertEquals(string(R.string.now), now.findViewById<TextView>(R.id.textViewTime)!!.text.toString())
        val forecast = runBlocking { api().getForecastForLocation(oslo, "en").body()!! }
        // The current interval is the first short interval that has not ended; its temperature,
        // rounded to a whole degree, is what the view formats with R.string.degrees.
        val current = forecast.shortIntervals.first { it.end.isAfter(ZonedDateTime.now()) }
        val degrees = current.temperature!!.value.roundToInt().toString()
        assertEquals(string(R.string.degrees, degrees), now.findViewById<TextView>(R.id.textViewTemp)!!.text.toString())
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun nowcastSliderStaysOnTheAmountsWhenFewerArrive() = runComposeUiTest {
        var amounts by mutableStateOf(listOf(0f, 0.1f, 1f, 8f))
        setContent { YrComposableTheme { NowCastElement(NowCastState.HAS_PRECIPITATION, amounts, hasPrecipitation = true) } }
        // The slider on the last five minutes, then a refresh brings a shorter nowcast
        onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        amounts = listOf(0f, 2f)
        // The expected description pairs "5" with the moderate label, so the slider must move onto
        // the shorter list instead of keeping position 3.
        val last = string(R.string.accessibility_now_cast_intervals, "5", string(R.string.nowcast_precipitation_moderate))
        onNodeWithContentDescription(last, useUnmergedTree = true).assertExists()
    }

    @Test
    fun skyScrollEndIsStillReportedAfterTheWatcherStopsWithACheckPending() {
        var ended = 0
        val watcher = ScrollSettleWatcher(android.view.View(RuntimeEnvironment.getApplication()))
        // The sky's scroll view stops its watcher whenever the fragment sets a new listener, also while a check is pending
        watcher.start()
        watcher.stop()
        watcher.setListener(object : ScrollListener {
            override fun onScrolled(x: Int) {}
            override fun onScrollFinished() { ended++ }
        })
        // The second start, with the listener set, must lead to exactly one onScrollFinished after
        // one settle.
        watcher.start()
        AppStart.settle(1)
        assertEquals(1, ended)
    }

    @Test
    fun tenDayTableShowsTheForecastAndADayOpensOnItsHours() {
        val activity = AppStart.start()
        AppStart.click(activity, "Ten days")
        val table = shown(activity, "Collapsed label")
        // Tomorrow's six-hour intervals, as the stand-in forecasts them for Oslo
        val forecast = runBlocking { api().getForecastForLocation(oslo, "en").body()!! }
        // Tomorrow is taken in the Oslo zone and compared with each interval's date in its own
        // zone.
        val tomorrow = LocalDate.now(ZoneId.of("Europe/Oslo")).plusDays(1)
        // Each expected text is the rounded temperature with a degree sign, so 4.6 becomes "5°".
        val temperatures = forecast.longIntervals.filter { it.start.toLocalDate() == tomorrow }
            .map { "${it.temperature!!.value.roundToInt()}°" }
        assertTrue("$temperatures in $table", temperatures.isNotEmpty() && table.containsAll(temperatures))
        // Tomorrow's card (the first may be today's, with only the evening's hours left)
        AppStart.click(activity, "Collapsed label", nth = 1)
        val expanded = shown(activity, "Expanded label")
        // The expanded day must list more than three AM/PM hour texts beyond those in the
        // collapsed table.
        assertTrue(expanded.toString(), "Header label time" in expanded && hours(expanded) > hours(table) + 3)
    }

    @Test
    fun graphDrawsItsSeries() {
        val activity = AppStart.start()
        AppStart.click(activity, "Ten days")
        AppStart.click(activity, "Ten days graph")
        val description = string(R.string.graph_content_description)
        assertTrue(description in shown(activity, description))
        val graph = graphNode(activity, description)
        val bounds = graph.boundsInRoot
        assertTrue(bounds.toString(), bounds.width > 100 && bounds.height > 100)
        // The drawn chart: lines, bars and labels in many colours, not an empty background
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Samples every second pixel inside the graph's bounds, with the right and bottom edges
        // clamped to the bitmap, and keeps the distinct ARGB values.
        val colours = (bounds.top.toInt() until bounds.bottom.toInt().coerceAtMost(bitmap.height) step 2).flatMap { y ->
            (bounds.left.toInt() until bounds.right.toInt().coerceAtMost(bitmap.width) step 2).map { x -> bitmap.getPixel(x, y) }
        }.toSet()
        assertTrue("${colours.size} colours", colours.size > 20)
    }

    @Test
    fun twentyOneDaysShowsForANordicPlace() {
        val activity = AppStart.start()
        shown(activity, "Twenty one days")
        AppStart.click(activity, "Twenty one days")
        val dto = runBlocking { api().getSubSeasonalForecast(oslo).body()!! }
        val list = shown(activity, "Week number")
        // The first day of the first week; its day-of-month number must appear as a text of its
        // own.
        val first = dto.sevenDayIntervals.first().dayIntervals.first()
        assertTrue(list.toString(), "Week number ${dto.weekNumbers.first()}" in list && first.time.dayOfMonth.toString() in list)
        assertTrue(list.toString(), list.count { it == "Welde rio interval accessibility text" } >= 3)
    }

    @Test
    fun twentyOneDaysInfoBoxIsReadable() {
        val activity = AppStart.start()
        shown(activity, "Twenty one days")
        AppStart.click(activity, "Twenty one days")
        shown(activity, "Week number")
        // The info box is the list's footer; a screen reader reads its texts with its tap action
        val list = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "WeldeRioScreenLazyColumn" }
        // Scrolls by a very large offset so the list reaches its end and composes the footer.
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100000f)
        val title = string(R.string.twenty_one_day_info_title)
        shown(activity, title)
        // The merged tree is used because the box's text and its click action must sit on the same
        // node.
        val box = nodes(activity, merged = true).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        assertTrue("$box", box?.config?.getOrNull(SemanticsActions.OnClick) != null)
    }

    @Test
    fun noTwentyOneDaysTabForAPlaceWithoutThatForecast() {
        // A position given as "latitude,longitude" for a place whose API data has no twenty-one
        // day forecast.
        val activity = AppStart.start(position = "51.5072,-0.1276") // London
        val texts = shown(activity, "Today")
        assertTrue(texts.toString(), "Ten days" in texts && "Today" in texts)
        assertFalse(texts.toString(), "Twenty one days" in texts)
    }

    private fun graphNode(activity: MainActivity, description: String) =
        nodes(activity).first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun nodes(activity: MainActivity, merged: Boolean = false): List<SemanticsNode> {
        // Walks the views depth first and collects every compose root, since the activity can host
        // several of them.
        fun roots(view: android.view.View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // With merged, child semantics are folded into their parents; the default unmerged tree
        // keeps every node separate.
        return roots(activity.window.decorView)
            .flatMap { all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
