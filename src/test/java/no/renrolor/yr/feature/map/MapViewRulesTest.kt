/*
 * Renders MapView inside both compose themes with a fixed interaction (layer list, query
 * parameters, legends) and records every screen intent and navigation action it emits into two
 * lists. The web view reaches the test only through the SetWebView intent, from which loadedUrl
 * reads the URL Robolectric saw loaded. Control tests click nodes found by text or content
 * description and compare the last intent recorded. The last test hosts MapBottomSheet in a
 * FragmentActivity whose Hilt components are hand-built objects, recreates the activity and checks
 * which sheets come back.
 */
package no.renrolor.yr.feature.map

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import location.LocationId
import navigation.MainScreen
import navigation.NavigationAction
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapPinBO
import no.renrolor.yr.domain.bo.map.MapPinLocation
import no.renrolor.yr.domain.bo.map.MapQueryParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme as CommonTheme
import yr.theme.YrComposableTheme

/** The Map tab's view: the page URL built from the query parameters and layer, and what its controls send. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MapViewRulesTest {
    @get:Rule val compose = createComposeRule()

    private val intents = mutableListOf<MapScreenIntent>()
    private val navigation = mutableListOf<NavigationAction>()

    /**
     * Each wind step gets its value and a label with the unit appended, so "5" gets "5 m/s".
     */
    private fun strength(v: String) = MapLegends.Wind.WindStrength(v, "$v m/s")
    private val legends = MapLegends(
        MapLegends.Temperature("°C", "-50", "-40", "-30", "-20", "-10", "0", "10", "20", "30", "40", "50"),
        MapLegends.Precipitation("mm/h", "15", "5", "0.2"),
        MapLegends.Wind("m/s", strength("0"), strength("5"), strength("8"), strength("11"), strength("14"),
            strength("17"), strength("21"), strength("25"), strength("29"), strength("33")),
        MapLegends.OceanTemperature("°C", "0", "2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26"),
    )
    /**
     * The interaction's chosen layer is precipitation while each test passes its own layer to
     * MapView, and the query parameters name radar.
     */
    private val interaction = MapInteractionBO.MapInteraction(
        MapInteractionBO.MapInteraction.MapLayer(MapModeValues.Precipitation, listOf(MapModeValues.Precipitation, MapModeValues.Wind, MapModeValues.Area)),
        MapQueryParameters("1-72837", "nb", "radar", "metric", "celsius", "mps"),
        legends,
    )

    /**
     * Sets the content once per call and waits for idle, so the SetWebView intent and any sheet
     * are in place before assertions run.
     */
    private fun show(layer: MapModeValues, state: MapState = MapState(), sheet: BottomSheetContent? = null) {
        compose.setContent {
            YrComposableTheme {
                CommonTheme {
                    // Navigation actions and screen intents are appended to the two lists in the
                    // order MapView sends them.
                    MapView(state, layer, interaction, 0, 0, sheet, { navigation += it }, { intents += it })
                }
            }
        }
        compose.waitForIdle()
    }

    private fun loadedUrl(): String {
        // single() fails if MapView sent no SetWebView intent or more than one.
        val webView = intents.filterIsInstance<MapScreenIntent.SetWebView>().single().webView
        // JavaScript must be on for the page; checked before the URL is read.
        assertTrue(webView.settings.javaScriptEnabled)
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun pageUrlCarriesTheSettingsAndTheChosenLayer() {
        show(MapModeValues.Wind)
        // The parameters keep the query parameters' order, with the layer taken from the chosen
        // wind layer rather than the parameters' radar.
        assertEquals(
            "http://127.0.0.1:18080/map?locationId=1-72837&localeCode=nb&layer=wind&length=metric&temperature=celsius&wind=mps",
            loadedUrl(),
        )
    }

    @Test
    fun withNoLayerChosenThePageGetsTheStartLayer() {
        show(MapModeValues.None)
        // With no layer chosen the URL still names a layer, radar here, between the other
        // parameters.
        assertTrue(loadedUrl().contains("&layer=radar&"))
    }

    @Test
    fun areaIntervalsAreChosenThroughTheSegmentedBar() {
        show(MapModeValues.Area, MapState(intervalsArea = listOf("06–12", "12–18")))
        // Clicking the second interval label must send WeatherSetInterval with that label's index,
        // 1.
        compose.onNodeWithText("12–18").performClick()
        assertEquals(MapControlIntent.WeatherSetInterval(1), intents.last())
    }

    @Test
    fun infoButtonAsksForTheLayersInfoSheet() {
        // The state carries start and end dates and two frames alongside the wind layer, whose
        // name ends the info button's description.
        show(MapModeValues.Wind, MapState(startEndDates = listOf("a", "b"), frames = listOf("10:00", "11:00")))
        compose.onNodeWithContentDescription("Map info wind").performClick()
        assertEquals(MapScreenIntent.SetBottomSheetInfo(MapModeValues.Wind), intents.last())
    }

    @Test
    fun pinSheetGoesToTheForecastOfThePin() {
        val pin = MapPinBO.Wind(MapPinLocation(LocationId("1-2296935"), "Oslo", "Norway"), "5 m/s", 90, "east")
        show(MapModeValues.Wind, sheet = BottomSheetContent.MapPin(pin))
        compose.onNodeWithText("Oslo").assertExists()
        compose.onNodeWithText("Preview map info go to forecast button text").performClick()
        // Go-to-forecast must first clear the sheet, then select the pin's location, in that
        // order; the SetWebView intent from showing is filtered out.
        assertEquals(
            listOf(MapScreenIntent.ClearBottomSheet, MapScreenIntent.SetSelectedLocation(LocationId("1-2296935"))),
            intents.filter { it !is MapScreenIntent.SetWebView },
        )
        // Exactly one navigation follows, to the forecast screen.
        assertEquals(listOf<NavigationAction>(MainScreen.Forecast), navigation)
    }

    /** Gives the bottom sheet's Hilt base the two components it asks for, with nothing to inject. */
    class SheetApp : Application(), GeneratedComponentManager<Any> {
        /**
         * The application's component supplies only the fragment context fix entry point,
         * answering with an empty set.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
    }

    /**
     * The host hands out a fragment component builder whose built component injects nothing into
     * MapBottomSheet, so the sheet attaches without a generated graph.
     */
    class SheetHost : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                // Returns the builder itself so the build call can follow.
                override fun fragment(fragment: Fragment) = this
                override fun build() = object : FragmentComponent, MapBottomSheet_GeneratedInjector {
                    override fun injectMapBottomSheet(mapBottomSheet: MapBottomSheet) = Unit
                }
            }
        }
    }

    @Test
    @Config(application = SheetApp::class)
    fun onRotationTheInfoSheetKeepsItsBoxAndTheLayerChooserWithoutItsStateCloses() {
        val host = Robolectric.buildActivity(SheetHost::class.java).setup()
        // The info sheet gets only an info box; the chooser below also gets data and a fragment,
        // which live only in that instance.
        MapBottomSheet().apply { setInfoBox(InfoBox.InfoWind) }.show(host.get().supportFragmentManager, "MapInfo")
        MapBottomSheet().apply { setInfoBox(InfoBox.ShowMapLayerChooser); setData(MapInteractionState(), MapFragment()) }
            .show(host.get().supportFragmentManager, "MapChooser")
        // Idling the main looper commits both show transactions before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation rebuilds the activity, and its fragment manager brings back the sheets from
        // saved state.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The chooser, whose data was not saved, must be gone after recreation.
        assertNull(host.get().supportFragmentManager.findFragmentByTag("MapChooser"))
        // The info sheet's wind box must be back, found by its content description.
        compose.onNodeWithContentDescription("infoViewWind").assertExists()
    }
}
