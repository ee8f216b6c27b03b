/*
 * Drives a MapAppInterface built on Robolectric resources and test settings by posting JSON
 * strings to onEvent and then reading its state flows mapStateUpdate, bottomSheetContent and
 * zoomed. Each post runs inside runBlocking plus coroutineScope, so coroutines the handler
 * launches on the given scope finish before assertions read state. Bridge state carries over
 * between posts within one test, so later events act on the frames set earlier. Outgoing actions
 * are checked on the JavaScript a shadowed WebView last evaluated.
 */
package no.renrolor.yr.feature.map

import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import testutil.TestAppSettings
import app.map.MapPinFactory
import app.settings2.SettingsDataSource
import app.units.DateFormatter
import app.units.DistanceFormatter
import app.units.IntervalFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.LocationId
import mapper.LocationMapper
import no.renrolor.yr.domain.bo.map.MapPinBO
import no.renrolor.yr.domain.dto.map.MapAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import platform.LocalizedResources
import state.TextState
import java.time.ZonedDateTime

/** The map page's bridge: events the page posts (JSON with a "type") move the slider state and fill the pin
 *  sheet; actions go back to the page as sendWebViewEvent(json). */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MapBridgeRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val res = LocalizedResources(context)

    /** The platform side of the settings (only observeState is read by the settings flows). */
    private val platform = TestAppSettings()
    private val language = object : TextState {
        override fun text() = "en"
        override fun enabled() = false
    }
    /**
     * Built on the same platform settings the bridge reads, so values read here match what the
     * bridge formats with.
     */
    private val settings = SettingsDataSource(platform, context)
    private val bridge = MapAppInterface(
        DateFormatter(res), settings, IntervalFormatter(res), TimeFormatter(IntervalFormatter(res), res), res, language,
        WindFormatter(res), TemperatureFormatter(res), MapPinFactory(LocationMapper(DistanceFormatter(res))),
    )

    /** Posts an event the way the page does and waits for the handlers it starts. */
    private fun post(json: String) = runBlocking { coroutineScope { bridge.onEvent(json, this) } }

    /**
     * A place in the shape the page sends in click events, reused as the location of a wind click.
     */
    private val oslo = """{"id":"1-72837","name":"Oslo","position":{"lat":59.91,"lon":10.75},"category":{"id":"CB10","name":"By"},"country":{"id":"NO","name":"Norge"}}"""

    @Test
    fun radarEventsMoveTheSlider() {
        val now = ZonedDateTime.now()
        // Three times ten minutes apart with now in the middle, written as quoted ISO offset times
        // for the JSON array.
        val times = listOf(now.minusMinutes(10), now, now.plusMinutes(10)).joinToString(",") { "\"${it.toOffsetDateTime()}\"" }
        post("""{"type":"radar-layer:frames","initialFrameIndex":0,"times":[$times]}""")
        assertEquals(3, bridge.mapStateUpdate.value.frames.size)
        // The middle of three frames is index 1, which here is also the frame at now.
        assertEquals(1, bridge.mapStateUpdate.value.middleIndex)

        // After the current-frame and playing events, the state must hold index 2, a non-empty top
        // label and playing set.
        post("""{"type":"radar-layer:current-frame","index":2,"time":"${now.plusMinutes(10).toOffsetDateTime()}"}""")
        post("""{"type":"radar-layer:is-playing","value":true}""")
        val state = bridge.mapStateUpdate.value
        assertEquals(2, state.currentIndex)
        assertTrue(state.graphTopLabel.isNotEmpty())
        assertTrue(state.isRadarPlaying)
    }

    @Test
    fun windClickFillsThePinSheet() {
        post("""{"type":"wind-layer:click","location":$oslo,"wind":{"speed":5,"direction":90}}""")
        // The casts fail the test unless the sheet holds a wind pin.
        val pin = (bridge.bottomSheetContent.value as BottomSheetContent.MapPin).pin as MapPinBO.Wind
        assertEquals(LocationId("1-72837"), pin.location.locationId)
        assertEquals("Oslo", pin.location.name)
        assertEquals(90, pin.direction)
        val wind = runBlocking { settings.settings.first().wind }
        // The expected speed is formatted with the wind unit read from the same settings, so the
        // check holds whatever unit is stored.
        assertEquals(WindFormatter(res).formatSpeedWithUnit(5f, wind), pin.windStrength)
    }

    @Test
    fun clickWithoutAPlaceShowsTheErrorSheetAndZoomIsRemembered() {
        // A click event with no location ends in the error sheet rather than a pin.
        post("""{"type":"radar-layer:click"}""")
        assertEquals(BottomSheetContent.Error, bridge.bottomSheetContent.value)
        post("""{"type":"map:zoom"}""")
        assertTrue(bridge.zoomed.value)
        // Undecodable messages change nothing.
        val before = bridge.mapStateUpdate.value
        // Neither non-JSON text nor an unknown type may throw out of post or change the slider
        // state.
        post("not json")
        post("""{"type":"no-such-event"}""")
        assertEquals(before, bridge.mapStateUpdate.value)
    }

    @Test
    fun actionsReachThePageThroughSendWebViewEvent() {
        val webView = WebView(context)
        bridge.onAction(webView, MapAction.MapSetMapType("wind"))
        // The action becomes its type and fields as JSON, wrapped in a sendWebViewEvent call
        // ending in a semicolon.
        assertEquals("""sendWebViewEvent({"type":"map:set-map-type","mapType":"wind"});""", shadowOf(webView).lastEvaluatedJavascript)
    }
}
