/*
 * Checks how WidgetAndShortcutInterceptor reads launch intents: a deep link's locationID query, a
 * widget's or summary notification's location extra, the app shortcut's drawer flag and the
 * location-permission request flag. Widget and shortcut extras are consumed, so a second read of
 * the same intent gives nothing. Each launch source sends one analytics event to the recording
 * service.
 */
package shell

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.events.Screen
import app.analytics.events.UiEvent
import app.widget.WidgetDataSource
import java.lang.reflect.Proxy
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.widget.util.WidgetAndShortcutInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 75: the widget, notification, deep-link and shortcut extras MainActivity reads at launch. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LaunchIntentExtrasTest {
    private val events = mutableListOf<UiEvent>()
    private var widgetsReset = 0
    private val analytics = object : AnalyticsService {
        override fun track(screen: Screen) = Unit
        override fun track(event: UiEvent) { events += event }
        override fun onStartUp() = Unit
    }
    /**
     * A dynamic proxy implements WidgetDataSource: it counts calls to reset and returns null from
     * every method.
     */
    private val widgets = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetDataSource::class.java)) { _, method, _ ->
        if (method.name == "reset") widgetsReset++
        null
    } as WidgetDataSource
    private val interceptor = WidgetAndShortcutInterceptor(analytics, widgets)

    @Test
    fun launchExtrasGiveTheLocationAndAreConsumed() {
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("yr://frontpage?locationID=1-72837&source=web"))
        // The location comes from the locationID query parameter, and source=web becomes the
        // deep-link event's label.
        assertEquals("1-72837", interceptor.getLocationIdFromWidget(deepLink))

        val widget = Intent().putExtra("LOCATION_ID", "1-211102").putExtra("UPDATE_WIDGET", true).putExtra("WIDGET_LABEL", "small")
        assertEquals("1-211102", interceptor.getLocationIdFromWidget(widget))
        // Reading the same widget intent again gives null, and reset is counted once over both
        // reads.
        assertEquals(null, interceptor.getLocationIdFromWidget(widget))
        assertEquals(1, widgetsReset)

        val push = Intent().putExtra("FROM_SUMMARY_NOTIFICATION", "1-92416")
        // This extra's value is itself the location id, and the open is tracked as a morning-push
        // open.
        assertEquals("1-92416", interceptor.getLocationIdFromWidget(push))

        val shortcut = Intent().putExtra("APP_SHORTCUT", "my-locations").putExtra("OPEN_DRAWER", true)
        assertTrue(interceptor.getOpenMyLocationsFromWidget(shortcut))
        // The shortcut flag is also consumed: true on the first read, then false.
        assertFalse(interceptor.getOpenMyLocationsFromWidget(shortcut))
        assertTrue(interceptor.getShouldRequestLocationPermissions(Intent().putExtra("REQUEST_LOCATION_PERMISSIONS", true)))

        // The permission flag and the second reads add no events, leaving one event per launch
        // source in the order the intents were read.
        assertEquals(
            listOf(UiEvent.OpenAppDeeplink("web"), UiEvent.OpenAppWidget("small"), UiEvent.OpenAppMorningPush, UiEvent.OpenAppShortcut("my-locations")),
            events,
        )
    }
}
