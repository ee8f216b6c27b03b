package widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.startup.Initialize
import app.widget.WidgetDataSource
import app.widget.config.WidgetConfigurationViewModel
import app.widget.configure.WidgetConfigurationRepository
import app.ui.mapper.WidgetErrorMapper
import kotlinx.coroutines.runBlocking
import java.time.Duration
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.feature.widgets.TransparentWidgetUpdateActivity
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationActivity
import no.renrolor.yr.feature.widgets.forecast.airpollution.YrWidgetProviderAirPollution
import no.renrolor.yr.feature.widgets.forecast.pollen.YrWidgetProviderPollen
import no.renrolor.yr.feature.widgets.forecast.precipitation.YrWidgetProviderPrecipitation
import no.renrolor.yr.feature.widgets.forecast.small.YrWidgetProviderSmall
import no.renrolor.yr.feature.widgets.forecast.uv.YrWidgetProviderUV
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithClock
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithForecast
import no.renrolor.yr.widget.view.small.YrWidgetDynamicProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import widget.WidgetConfigurationBO.WidgetAction

/**
 * Jobs 64-74: the app widget host's part done as Android does it. A widget id is bound to a provider of
 * the manifest, the provider gets APPWIDGET_UPDATE for it, and the Glance widget's RemoteViews (the
 * shown view) carry the values the API stand-in serves for the widget's place.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetHostTest {
    private val context = ApplicationProvider.getApplicationContext<YrApplication>()
    private val widgets = AppWidgetManager.getInstance(context)

    @Before
    fun setUp() {
        val until = System.currentTimeMillis() + 180_000 // the stand-in's port may be held by another run
        while (runCatching { stubs.StubServers.start() }.isFailure && System.currentTimeMillis() < until) Thread.sleep(1000)
        // Android names the app's process after its package; Robolectric leaves it null, which WorkManager
        // takes for a secondary process and runs no work. WorkManager's instance also outlives a test's
        // Application here, so it is made again for this one by the app's own start code.
        context.applicationInfo.processName = context.packageName
        // A device online has a validated network (WorkManager's CONNECTED needs it); Robolectric's is not.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        GlobalContext.getKoinApplicationOrNull()!!.Initialize()
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true)
    }

    @After
    fun tearDown() {
        stopKoin()
        stubs.StubServers.stop()
    }

    private fun place(provider: Class<*>, id: Int): Int {
        val component = ComponentName(context, provider)
        shadowOf(widgets).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = component })
        shadowOf(widgets).bindAppWidgetId(id, component)
        return id
    }

    /** The host's update broadcast goes to the provider alone (the data uri keeps Robolectric from also
     *  giving it to every receiver with the same action). */
    private fun update(provider: Class<*>, id: Int) = context.sendBroadcast(
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(context, provider))
            .setData(Uri.parse("host://widget/$id")).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
    )

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Host time passes (Glance's frame clock and timeouts run on the main looper) until [done]. */
    private fun waitFor(seconds: Long = 60, done: () -> Boolean) {
        val until = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
    }

    private fun shown(id: Int) = texts(shadowOf(widgets).getViewFor(id))

    @Test
    fun eachWidgetKindShowsItsPlaceFromTheApi() {
        val kinds = mapOf(
            YrWidgetProviderSmall::class.java to "°",
            YrWidgetDynamicProvider::class.java to "°",
            YrWidgetProviderLargeWithClock::class.java to "°",
            YrWidgetProviderLargeWithForecast::class.java to "°",
            YrWidgetProviderPrecipitation::class.java to "Oslo",
            YrWidgetProviderPollen::class.java to "Pollen alder",
            YrWidgetProviderUV::class.java to "Uv intensity",
            YrWidgetProviderAirPollution::class.java to "Air quality severity",
        )
        val ids = kinds.keys.mapIndexed { i, provider -> place(provider, 11 + i).also { update(provider, it) } }
        // A new widget shows the app's default place (no position, favourite or history yet).
        waitFor { ids.all { "Oslo" in shown(it) } && ids.zip(kinds.values).all { (id, text) -> shown(id).any { text in it } } }
        ids.forEach { println("widget $it: ${shown(it)}") }
        ids.zip(kinds.values).forEach { (id, text) ->
            assertTrue("$id: ${shown(id)}", "Oslo" in shown(id) && shown(id).any { text in it })
        }
    }

    @Test
    fun configurationPicksPlaceThemeAndPollenTypeAndATapRefreshes() {
        val id = place(YrWidgetProviderPollen::class.java, 21)
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(WidgetConfigurationActivity::class.java, configure).setup().get()
        val viewModel = activity.getViewModel<WidgetConfigurationViewModel>()
        val configured = { (viewModel.getWidgetState().value as? ui.state.UiState.Success)?.data.toString() }
        // One pick after the other, as the user makes them.
        viewModel.dispatchIntent(WidgetAction.PickLocation(id, "1-92416", "pollen"))
        waitFor { "Bergen" in configured() }
        viewModel.dispatchIntent(WidgetAction.SetColorTheme(id, "dark"))
        waitFor { "Dark" in configured() }
        viewModel.dispatchIntent(WidgetAction.SetPollenType(id, "birch"))
        waitFor { "birch" in configured() }
        println("configured: ${configured()}")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        waitFor { "Bergen" in shown(id) && "Pollen birch" in shown(id) }
        assertTrue(shown(id).toString(), "Bergen" in shown(id) && "Pollen birch" in shown(id))

        // A tap on the widget's refresh starts the transparent activity: the widget is drawn anew, then it ends.
        val before = shadowOf(widgets).getViewFor(id)
        val tap = Intent(context, TransparentWidgetUpdateActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).setData(Uri.parse("widget-id://refresh/$id"))
        val refresh = Robolectric.buildActivity(TransparentWidgetUpdateActivity::class.java, tap).setup().get()
        waitFor { refresh.isFinishing && shadowOf(widgets).getViewFor(id) !== before }
        assertTrue(refresh.isFinishing)
        assertTrue(shadowOf(widgets).getViewFor(id) !== before && "Bergen" in shown(id))
    }

    @Test
    fun periodicWidgetJobUpdatesEveryWidget() {
        val small = place(YrWidgetProviderSmall::class.java, 31)
        val uv = place(YrWidgetProviderUV::class.java, 32)
        // What the app does at start and whenever a widget comes or goes: the "widget_job" runs WidgetWorker.
        GlobalContext.get().get<WidgetDataSource>().scheduleWidgetJob()
        waitFor { "Oslo" in shown(small) && "Oslo" in shown(uv) }
        assertTrue(shown(small).toString(), "Oslo" in shown(small) && shown(small).any { "°" in it })
        assertTrue(shown(uv).toString(), "Oslo" in shown(uv))
        val job = WorkManager.getInstance(context).getWorkInfosForUniqueWork("widget_job").get().single()
        assertEquals(Duration.ofMinutes(15).toMillis(), job.periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun aUvWidgetPulledLargerShowsItsGraph() {
        val id = place(YrWidgetProviderUV::class.java, 51)
        // The host's one size for a widget pulled out to 320 x 220 dp
        val sizes = arrayListOf(SizeF(320f, 220f))
        widgets.updateAppWidgetOptions(id, Bundle().apply { putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, sizes) })
        update(YrWidgetProviderUV::class.java, id)
        val graph = { shadowOf(widgets).getViewFor(id)?.findViewById<View>(R.id.graph_image) }
        waitFor { "Oslo" in shown(id) && graph() != null }
        assertTrue(shown(id).toString(), "Oslo" in shown(id) && graph() != null)
    }

    @Test
    fun aPlaceThatCannotBeLoadedShowsTheErrorState() {
        val id = place(YrWidgetProviderUV::class.java, 41)
        val koin = GlobalContext.get()
        runBlocking { koin.get<WidgetConfigurationRepository>().handleIntent(WidgetAction.PickLocation(id, "1-999999999", "uv")) }
        update(YrWidgetProviderUV::class.java, id)
        val error = koin.get<WidgetErrorMapper>().noLocationError().msg
        waitFor { error in shown(id) }
        assertTrue(shown(id).toString(), error in shown(id) && "Oslo" !in shown(id))
    }
}
