package nearby.modals

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.location.repository.LocationCommonRepository
import app.location2.SelectedLocationDataSource
import kotlinx.coroutines.runBlocking
import location.LocationId
import navigation.ModalType
import navigation.NavigationAction
import navigation.SettingsAction
import nearby.NearbyScreen
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubs.StubServers
import ui.state.UiState
import yr.theme.YrComposableTheme

/**
 * Jobs 26, 29 and 32: the Other-conditions tab, opened for a modal (yr://other_conditions/{n}), shows the
 * UV and air-pollution modals with the stand-in API's data for the selected place, and their source
 * card hands its link to the browser; the UV modal's info button opens the UV info panel.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp") // the air-pollution sheet does not scroll: a tall screen shows its source card
class NearbyModalsTest {
    @get:Rule val compose = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<YrApplication>()
    private val navigations = mutableListOf<NavigationAction>()

    @Before
    fun selectOslo() = runBlocking {
        // The stand-in API listens on the port the app's base_url names; wait while another run holds it.
        val deadline = System.currentTimeMillis() + 300_000
        while (runCatching { StubServers.start() }.isFailure && System.currentTimeMillis() < deadline) Thread.sleep(1000)
        val koin = GlobalContext.get()
        // As the drawer's history does: the place is read through the app's repository and selected.
        val location = koin.get<LocationCommonRepository>().getLocationSuspend(LocationId("1-72837"), false)
        koin.get<SelectedLocationDataSource>().setSelectedLocation((location as UiState.Success).data)
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServers.stop()
    }

    private fun openTab(modal: ModalType, linkText: String) {
        compose.setContent {
            YrComposableTheme {
                NearbyScreen(PaddingValues(), { navigations += it }, modal, {})
            }
        }
        compose.waitUntil(20_000) { compose.onAllNodesWithText(linkText, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(linkText, substring = true).performClick()
        compose.waitForIdle()
    }

    @Test
    fun uvModalOpensWithItsSourceLink() {
        openTab(ModalType.UVModal, app.getString(R.string.source) + " dsa.no")
        assertTrue(navigations.toString(), navigations.single() is SettingsAction.BrowserUrl)
    }

    @Test
    fun uvInfoButtonOpensTheUvInfoAndItCloses() {
        openTab(ModalType.UVModal, app.getString(R.string.source) + " dsa.no")
        compose.onNodeWithContentDescription(app.getString(R.string.noData)).performClick()
        compose.onNodeWithText(app.getString(R.string.uv_info_title)).assertExists()
        compose.onNodeWithContentDescription(app.getString(R.string.uv_info_close)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(R.string.uv_info_title)).assertDoesNotExist()
    }

    @Test
    fun airPollutionModalOpensWithItsSourceLink() {
        openTab(ModalType.AirPollutionModal, app.getString(R.string.source_label) + " ")
        assertTrue(navigations.toString(), (navigations.single() as SettingsAction.BrowserUrl).url.startsWith("http"))
    }
}
