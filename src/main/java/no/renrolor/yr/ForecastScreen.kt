/*
 * Draws the forecast area as a full-screen box holding a navigation host with three forecast tabs
 * and a tab bar along the bottom. The user's start-page setting, read from one view model, picks
 * the first tab, and nothing inside the box is drawn while that setting is still loading. A second
 * view model holds the active tab and scroll-to-top requests, and the tab bar reports clicks back
 * to it. A third view model's forecast result decides whether the twenty-one-day tab is offered.
 * The drawer state passed in decides whether the Now tab's fragment renders or stops.
 */
package no.renrolor.yr

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import forecast.ForecastState as WeldeRioForecastBO
import no.renrolor.yr.common.ActiveForecastTabViewModel
import no.renrolor.yr.common.StartPageViewModel
import no.renrolor.yr.databinding.FragmentVisualizationDetailContainerBinding
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.welderio.WeldeRioViewModel
import no.renrolor.yr.welderio.view.WeldeRioScreen
import no.renrolor.yr.weatherdetail.forecast.ForecastTabsView
import no.renrolor.yr.weatherdetail.forecast.nowTab
import no.renrolor.yr.weatherdetail.forecast.tenDaysTab
import no.renrolor.yr.weatherdetail.forecast.twentyOneDaysTab
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment
import compose.enterFadeIn
import compose.exitFadeOut

@Composable
fun ForecastScreen(
    drawerState: DrawerState,
    startPageViewModel: StartPageViewModel = hiltViewModel(),
    weldeRioViewModel: WeldeRioViewModel = hiltViewModel(),
    activeForecastTabViewModel: ActiveForecastTabViewModel = hiltViewModel()
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(color = YrTheme.colors.background)
    ) {
        val controller = rememberNavController()

        val forecast by weldeRioViewModel.weldeRioForecastFlow.collectAsState()
        // True only when the result is a Success whose data is NoForecast, so a loading or failed
        // result leaves it false and the twenty-one-day tab stays in the bar.
        val isNoForecast = (forecast as? DataResult.Success)?.data is WeldeRioForecastBO.NoForecast

        val startPage by startPageViewModel
            .startPage
            .collectAsState()

        // Sky and LocationList both map to Now, while Table and Graph both map to TenDays. Loading
        // maps to null, which keeps the NavHost and the tab bar out of the box until the setting
        // arrives.
        val initialScreen: Screens? = when (val page = startPage) {
            is SettingsBO.StartPageBO.Loading -> null
            is SettingsBO.StartPageBO.Initialized -> when (page.startPage) {
                SettingsBO.StartPages.Sky -> Screens.Main.YrMainScreen.Forecast.Now
                SettingsBO.StartPages.Table -> Screens.Main.YrMainScreen.Forecast.TenDays
                SettingsBO.StartPages.Graph -> Screens.Main.YrMainScreen.Forecast.TenDays
                SettingsBO.StartPages.LocationList -> Screens.Main.YrMainScreen.Forecast.Now
            }
        }

        // Keyed on initialScreen, so the active tab is set once when the setting resolves and
        // again only if it later maps to a different tab; a null value does nothing.
        LaunchedEffect(initialScreen) {
            initialScreen?.let { activeForecastTabViewModel.setActiveTab(it) }
        }

        val scrollToTabClicked by activeForecastTabViewModel.scrollToTop.collectAsState()
        val activeTab by activeForecastTabViewModel.activeForecastTab.collectAsState()
        // A scroll-to-top request for a forecast tab re-sends a click on the currently active tab
        LaunchedEffect(scrollToTabClicked) {
            if (scrollToTabClicked is Screens.Main.YrMainScreen.Forecast) {
                // If no tab is active yet, the request is dropped.
                activeTab?.let { activeForecastTabViewModel.setActiveTabClicked(it) }
            }
        }

        initialScreen?.let { startPage ->

            NavHost(
                navController = controller,
                startDestination = startPage.route,
                enterTransition = { enterFadeIn() },
                exitTransition = { exitFadeOut() },
                popEnterTransition = { enterFadeIn() },
                popExitTransition = { exitFadeOut() },
            ) {
                composable(Screens.Main.YrMainScreen.Forecast.Now.route) {

                    // The factory inflates the container layout once. The update block reads
                    // drawerState, so it runs again when the drawer changes, binding the existing
                    // root again to reach the hosted fragment.
                    AndroidView({ FragmentVisualizationDetailContainerBinding.inflate(LayoutInflater.from(it)).root }) {
                        FragmentVisualizationDetailContainerBinding.bind(it).fragmentContainerView.getFragment<VisualizationDetailFragment>().run {
                            // Rendering resumes only when the drawer is closed and not animating.
                            // An open drawer or one in motion stops it, so a drawer that is
                            // opening stops it straight away.
                            if (drawerState.isOpen.not() && drawerState.isAnimationRunning.not()) {
                                resumeRendererPublic()
                            } else {
                                stopRendering()
                            }
                        }
                    }
                }
                composable(Screens.Main.YrMainScreen.Forecast.TenDays.route) {
                    // Forces the dark theme for this tab, so YrTheme colours and typography inside
                    // come from that theme rather than the surrounding one.
                    YrComposableTheme(darkTheme = true) {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .background(color = YrTheme.colors.background)
                        ) {
                            Text(
                                text = "10 dager",
                                modifier = Modifier.padding(16.dp),
                                style = YrTheme.typography.p
                            )
                        }
                    }
                }

                composable(Screens.Main.YrMainScreen.Forecast.TwentyOneDays.route) {
                    // The screen's callback pops the back stack of the same controller that the
                    // tab bar drives.
                    WeldeRioScreen {
                        controller.popBackStack()
                    }
                }
            }


            // listOfNotNull drops the null entry, so when there is no forecast the bar shows only
            // the Now and TenDays tabs.
            val tabs = listOfNotNull(
                nowTab(),
                tenDaysTab(),
                if (isNoForecast) {
                    null
                } else {
                    twentyOneDaysTab()
                }
            )
            // The bar shares the controller with the NavHost, and startTab is the same
            // initialScreen used as the start destination, so the highlighted tab matches the
            // first screen shown. Clicks are passed to the view model as two kinds of event, one
            // mapped to setActiveTabClicked and the other to setActiveTab.
            ForecastTabsView(
                tabs = tabs,
                navController = controller,
                startTab = initialScreen,
                onSelectedTabClick = activeForecastTabViewModel::setActiveTabClicked,
                onActiveTabClick = activeForecastTabViewModel::setActiveTab,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
            )
        }
    }
}
