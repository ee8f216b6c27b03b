package nearby

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import app.location2.SelectedLocationDataSource
import kotlinx.coroutines.runBlocking
import app.aldator.BathingSpotIntent
import app.aldator.BathingSpotViewModel
import ui.state.UiState
import watertemp.repository.BathingSpotsRepository
import kotlinx.coroutines.flow.first
import navigation.ModalType
import navigation.NavigationAction
import navigation.RootScreen
import no.renrolor.yr.YrApplication
import no.renrolor.yr.api.YrApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import okhttp3.Request
import repository.user.LoginRepository2
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testutil.AppStart
import webcams.WebcamsScreen
import yr.theme.YrComposableTheme

/**
 * Jobs 20-25, 27, 28, 30, 31: the Other-conditions tab (NearbyScreen with the view model, repository
 * and data sources Koin gives from YrApplication) for Oslo selected as the program selects a place,
 * its cards filled from the API stand-in, and the screens and modals the cards open. The tab sits in a
 * plain activity: from MainActivity its loading indicators' endless animation keeps Robolectric's
 * setup idling without end. A tall screen keeps every card of the list composed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h4000dp")
class OtherConditionsTest {
    private val navigated = mutableListOf<NavigationAction>()
    private lateinit var activity: ComponentActivity

    @After
    fun tearDown() {
        stopKoin()
        stubs.StubServers.stop()
    }

    private fun show(content: @Composable () -> Unit) {
        activity.setContent { YrComposableTheme { content() } }
        AppStart.settle()
    }

    private fun tab(modal: Int = 0) {
        stubs.StubServers.start()
        ApplicationProvider.getApplicationContext<YrApplication>()
        val koin = GlobalContext.get()
        runBlocking { koin.get<SelectedLocationDataSource>().setSelectedLocation(koin.get<YrApi>().getLocation("1-72837", "nb").body()) }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        show { NearbyScreen(PaddingValues(), onNavIntent = { navigated += it }, modal = ModalType.entries[modal], onRemoveOpenFeatureArgument = {}) }
    }

    private fun nodes(): List<SemanticsNode> {
        val roots = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).forEach(::walk)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun click(text: String) {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(3)
    }

    @Test
    fun overviewShowsTheCardsOfThePlace() {
        tab()
        val texts = texts()
        for (card in listOf("Webcams title", "Observations title", "Nearby aurora title", "Air pollution title", "Sun title", "Moon", "Tide title", "Water temperature title")) {
            assertTrue("$card in $texts", card in texts)
        }
    }

    @Test
    fun webcamOpensTheWebcamsScreenAndCloses() {
        tab()
        click("Drammen webcam")
        assertEquals(listOf<NavigationAction>(RootScreen.Webcams(1)), navigated)
        show { WebcamsScreen(1, onRootNavIntent = { navigated += it }) }
        val screen = texts()
        assertTrue(screen.toString(), "1 of 2" in screen && "Drammen webcam" in screen)
        click("Close")
        assertEquals(navigation.NavigationCommand.GoBack, navigated.last())
    }

    @Test
    fun auroraDeepLinkOpensTheModalWithItsInfo() {
        tab(5)
        assertTrue("Aurora info card title" in texts())
        click("Nearby aurora info more")
        assertTrue("Aurora info card details intro" in texts())
    }

    @Test
    fun observationsSwitchFromTemperatureToWind() {
        tab()
        assertTrue(texts().any { it.startsWith("Temperature value") })
        click("Wind")
        val texts = texts()
        assertTrue(texts.toString(), "Wind speed legend Wind unit ms notation" in texts && "Wind gust legend Wind unit ms notation" in texts)
    }

    @Test
    fun pollenOutsideTheSeasonKeepsOnlyTheHeader() {
        tab()
        val texts = texts()
        // The stand-in's season runs from February to September; out of season the card is left out.
        val inSeason = java.time.LocalDate.now().monthValue in 2..9
        assertTrue(texts.toString(), "Nearby location label Oslo" in texts)
        assertTrue(texts.toString(), ("Pollen card title" in texts) == inSeason)
    }

    @Test
    fun tideCardOpensTheDaysTides() {
        tab()
        click("Tide card subtitle")
        val texts = texts()
        assertTrue(texts.toString(), "Tide at the Norwegian Mapping Authority" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Tide height time Tide high") } && texts.any { it.startsWith("Tide height time Tide low") })
    }

    @Test
    fun sunCardShowsSunriseAndSunset() {
        tab()
        val texts = texts()
        assertTrue(texts.toString(), "Sunrise at" in texts && "Sunset at" in texts && "Sun card footer" in texts)
    }

    @Test
    fun moonCardOpensTheMoonModal() {
        tab()
        click("Moon card description")
        val texts = texts()
        assertTrue(texts.toString(), texts.any { "Moon illuminated" in it } && texts.any { it.startsWith("Next fullmoon") })
    }

    @Test
    fun waterTemperaturesOfTheNearestBathingSpots() {
        tab()
        val texts = texts()
        assertTrue(texts.toString(), "Sørenga sjøbad" in texts && texts.any { it.startsWith("Degrees 1 decimal") && it.endsWith("°") })
    }

    @Test
    fun registeringAWaterTemperatureSignedOutAsksToLogIn() {
        tab()
        assertFalse("Bathing spots logon" in texts())
        click("Register water temperature")
        val texts = texts()
        assertTrue(texts.toString(), "Bathing spots logon" in texts && "Bathing spots logon button" in texts)
    }

    @Test
    fun registeringAWaterTemperatureAfterSignInPostsIt() {
        // Signed in through the login stand-in, the sheet lists the nearest bathing spots and a submitted temperature reaches the API.
        tab()
        click("Register water temperature")
        click("Bathing spots logon button")
        // The browser's part: the authorize page redirects to the callback, which MainActivity hands to the login repository.
        val page = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        val callback = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.data.toString()).build()).execute().use { it.header("Location") }
        runBlocking { GlobalContext.get().get<LoginRepository2>().handleWebViewCallback(Intent(Intent.ACTION_VIEW, Uri.parse(callback))) }
        AppStart.settle()
        val texts = texts()
        assertTrue(texts.toString(), "Places nearby" in texts && "Bathing spots logon" !in texts)
        // The sheet's spot card sends SelectBathingSpot, its submit button Submit, to the sheet's view model.
        val spots = GlobalContext.get().get<BathingSpotViewModel>()
        val nearest = GlobalContext.get().get<BathingSpotsRepository>().locationBathingSpots
        val spot = runBlocking { nearest.first { it is UiState.Success } as UiState.Success }.data.spots.first()
        spots.intent(BathingSpotIntent.SelectBathingSpot(spot))
        spots.intent(BathingSpotIntent.Submit(spot, 18.5f))
        AppStart.settle()
        assertTrue(spots.state.value.hasSubmitted)
        val reported = runBlocking { GlobalContext.get().get<YrApi>().getNearestWaterTemperatures("1-72837", "nb").body()!! }
            .waterTemperatures.nearestLocations.first { it.location.id == spot.locationId.id }
        assertEquals(18.5f, reported.temperature)
        assertEquals(2, reported.source)
    }
}
