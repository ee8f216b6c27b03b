package app.forecast

import android.widget.TextView
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import tendays2.TenDaysRepository
import testutil.AppStart
import ui.state.UiState

/** The forecast tab (jobs 15-19) from the program's start for Oslo, against the API stand-in's forecast. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ForecastTabTest {
    /** The Now view's nowcast (BlinkView) animates for ever; with frames that advance the clock themselves the looper never idles. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = AppStart.stop()

    /** The shown texts once one starts with [text] (the stand-in's answers come on real threads), at most 30 s of program time. */
    private fun shown(activity: MainActivity, text: String): List<String> {
        repeat(30) {
            val texts = AppStart.texts(activity)
            if (texts.any { it.startsWith(text) }) return texts
            AppStart.settle(1)
        }
        return AppStart.texts(activity)
    }

    private fun string(id: Int, vararg args: Any) =
        org.robolectric.RuntimeEnvironment.getApplication().getString(id, *args)

    private fun hours(texts: List<String>) = texts.count { it.matches(Regex("\\d\\d [AP]M")) }

    @Test
    fun forecastTabNowTableGraphAndTwentyOneDays() {
        val activity = AppStart.start()
        // Jobs 15 and 19: the tab bar; the 21-day tab shows only once the 21-day forecast of Oslo is mapped (WeldeRio state).
        val tabs = shown(activity, "Twenty one days")
        assertTrue(tabs.toString(), tabs.containsAll(listOf("Now", "Ten days", "Twenty one days")))

        // Job 16: the Now fragment, its view model and its metadata views come up with the current interval.
        val now = activity.supportFragmentManager.fragments.filterIsInstance<VisualizationDetailFragment>().single().requireView()
        assertEquals(string(R.string.now), now.findViewById<TextView>(R.id.textViewTime)!!.text.toString())
        val forecast = runBlocking { GlobalContext.get().get<YrApi>().getForecastForLocation("1-72837", "en").body()!! }
        val current = forecast.shortIntervals.first { it.end.isAfter(ZonedDateTime.now()) }
        val degrees = current.temperature!!.value.roundToInt().toString()
        assertEquals(string(R.string.degrees, degrees), now.findViewById<TextView>(R.id.textViewTemp)!!.text.toString())

        // Job 17: the ten-day table; the first day opens on its hours with the column headers.
        AppStart.click(activity, "Ten days")
        val table = shown(activity, "Day ")
        AppStart.click(activity, "Collapsed label")
        val expanded = shown(activity, "Header label time")
        assertTrue(expanded.toString(), "Expanded label" in expanded && hours(expanded) > hours(table) + 3)

        // Job 18: the graph, with all four series from the real repository over the selected place.
        AppStart.click(activity, "Ten days graph")
        assertTrue(string(R.string.graph_content_description) in shown(activity, string(R.string.graph_content_description)))
        val tenDays = GlobalScope.async(Dispatchers.IO) {
            GlobalContext.get().get<TenDaysRepository>().tenDaysFlow().first { it is UiState.Success } as UiState.Success
        }
        repeat(30) { if (!tenDays.isCompleted) AppStart.settle(1) }
        val graph = tenDays.getCompleted().data.graph
        assertTrue(graph.intervalsData.toString(), graph.intervalsData.totalIntervalsAmount > 40)
        assertNotNull(graph.precipitationChartData)
        assertNotNull(graph.rensaRenData)
        assertNotNull(graph.pressureChartData)
    }
}
