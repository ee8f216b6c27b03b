/*
 * Hosts the forecast area: it reads splash, start-page, active-tab and WeldeRio results from view
 * models, picks a start destination, then builds a NavHost of three destinations with a tab bar
 * laid over its bottom edge. Nothing inside the background box composes until the start page has
 * loaded. The Now destination embeds a fragment-based visualization through an AndroidView, whose
 * rendering is resumed or stopped on each update from the splash flag and drawer state. Two
 * effects report route changes upward and mark the matching tab active while the forecast screen
 * is the active tab.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ui.colors.YrColors
import app.forecast6.ForecastTabsView
import app.forecast6.nowTab
import app.forecast6.tenDaysTab
import app.forecast6.twentyOneDaysTab
import app.tendays.TenDaysScreen
import app.viewmodel2.ActiveTabViewModel
import app.viewmodel2.SplashScreenViewModel
import app.viewmodel2.StartPageViewModel
import compose.enterFadeIn
import compose.enterFadeInDefault
import compose.exitFadeOut
import compose.exitFadeOutDefault
import extensions.SetStatusBarColorsForLightmodeFullscreen
import extensions.toPx
import forecast.ForecastState
import kotlin.math.roundToInt
import no.renrolor.yr.databinding.FragmentVisualizationDetailContainerBinding
import app.settings.PageState
import app.settings.StartPage
import navigation.ForecastScreen
import navigation.MainScreen
import navigation.StartLocation as NavIntent
import navigation.NavigationAction
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment
import org.koin.androidx.compose.koinViewModel
import welderio.WeldeRioViewModel
import welderio.view.WeldeRioScreen
import ui.state.UiState

@Composable
fun ForecastScreen(
    innerPadding: PaddingValues,
    drawerState: DrawerState,
    onNavIntent: (NavigationAction) -> Unit,
    onDestinationChange: (NavDestination) -> Unit,
    startPageViewModel: StartPageViewModel = koinViewModel(),
    weldeRioViewModel: WeldeRioViewModel = koinViewModel(),
    activeTabViewModel: ActiveTabViewModel = koinViewModel(),
    splashScreenViewModel: SplashScreenViewModel = koinViewModel(),
) {
    // Kept as a State rather than a value so it can be handed down to updateFragment, which reads
    // the current flag each time the AndroidView updates.
    val showSplash = splashScreenViewModel.showSplashScreen.collectAsState()
    // The twenty-one-day tab shows only when the state is Success2 carrying WeldeRio data. Any
    // other state or data type hides the tab.
    val showWeldeRioTab = unwrapResult(weldeRioViewModel.results.collectAsState())
        .let {
            it as? UiState.Success
        }?.data is ForecastState.WeldeRio

    // Loading yields a null start destination, so nothing is built; for example a saved
    // StartPage.Graph opens TenDays and StartPage.LocationList opens Now.
    val startPageState = getStartPage(startPageViewModel.startPageState.collectAsState())
    val startDestination = when (startPageState) {
        is PageState.Loading -> null
        is PageState.Initialized -> when (startPageState.startPage) {
            StartPage.Table,
            StartPage.Graph,
            -> ForecastScreen.TenDays

            StartPage.Sky,
            StartPage.LocationList,
            -> ForecastScreen.Now
        }
    }
    val activeTabState = activeTabViewModel.tabs.collectAsState()
    // Read as a plain value so it can key the tab-sync effect below; each new value cancels and
    // restarts that effect.
    val activeTab = unwrapNavIntent(activeTabState)

    Box(
        Modifier
            .fillMaxSize()
            .background(YrColors.colorBackgroundLower),
    ) {
        // The nav controller, NavHost and tab bar are created only once the start page is known,
        // because NavHost needs a fixed start destination.
        if (startDestination != null) {
            val navController = rememberNavController()

            val currentBackstackEntry = getCurrentEntry(navController.currentBackStackEntryAsState())
            val currentDestination = currentBackstackEntry?.destination
            // Keyed on the route, so onDestinationChange fires once per route change instead of on
            // every recomposition; a null destination calls nothing.
            LaunchedEffect(currentDestination?.route) {
                currentDestination?.let(onDestinationChange)
            }

            // Marks the tab of the shown destination as active while the forecast is on screen
            LaunchedEffect(activeTab) {
                // The state is read again inside the coroutine so the check uses the value current
                // when the effect runs, and syncing happens only while the forecast is the active
                // main screen.
                if (unwrapNavIntent(activeTabState) is MainScreen.Forecast) {
                    val parents = currentDestination?.hierarchy
                    if (parents != null) {
                        // The hierarchy starts at the destination and climbs through its parent
                        // graphs; every level whose route matches one of the three screens
                        // triggers its own setActiveTabClicked call.
                        for (parent in parents) {
                            when {
                                parent.hasRoute(ForecastScreen.Now::class) -> activeTabViewModel.setActiveTabClicked(
                                    ForecastScreen.Now,
                                )
                                parent.hasRoute(ForecastScreen.TenDays::class) -> activeTabViewModel.setActiveTabClicked(
                                    ForecastScreen.TenDays,
                                )
                                parent.hasRoute(ForecastScreen.TwentyOneDays::class) -> activeTabViewModel.setActiveTabClicked(
                                    ForecastScreen.TwentyOneDays,
                                )
                            }
                        }
                    }
                }
            }

            // Forward navigation fades with enterFadeIn/exitFadeOut, while popping back uses the
            // default fade variants.
            NavHost(
                navController = navController,
                startDestination = startDestination,
                enterTransition = {
                    forecastEnter(this)
                },
                exitTransition = {
                    forecastExit(this)
                },
                popEnterTransition = {
                    visualizationEnter(this)
                },
                popExitTransition = {
                    visualizationExit(this)
                },
            ) {
                addDestinations(onNavIntent, innerPadding, showSplash, drawerState, navController, this)
            }

            // listOfNotNull drops the null entry, so the tab bar holds two tabs unless WeldeRio
            // data has loaded; with a 24dp bottom inset the bar sits 32dp above the bottom.
            ForecastTabsView(
                tabs = listOfNotNull(
                    nowTab(),
                    tenDaysTab(),
                    if (showWeldeRioTab) twentyOneDaysTab() else null,
                ),
                navController = navController,
                startTab = startDestination,
                onActiveTabClick = activeTabViewModel::setActiveTabClicked,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp + innerPadding.calculateBottomPadding()),
            )
        }
    }
}

/**
 * Maps each route type to its content; only the TwentyOneDays destination needs the nav
 * controller, so it can pop back when no forecast is available.
 */
private fun addDestinations(
    onNavIntent: (NavigationAction) -> Unit,
    innerPadding: PaddingValues,
    showSplash: State<Boolean>,
    drawerState: DrawerState,
    navController: NavHostController,
    builder: NavGraphBuilder,
) {
    with(builder) {
        composable<ForecastScreen.Now> {
            visualizationContent(onNavIntent, innerPadding, showSplash, drawerState, this, it)
        }
        composable<ForecastScreen.TenDays> {
            bottomNavContent(innerPadding, this, it)
        }
        composable<ForecastScreen.TwentyOneDays> {
            topBarContent(innerPadding, navController, this, it)
        }
    }
}

@Composable
private fun AnimatedContentScope.visualizationContent(
    onNavIntent: (NavigationAction) -> Unit,
    innerPadding: PaddingValues,
    showSplash: State<Boolean>,
    drawerState: DrawerState,
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    SetStatusBarColorsForLightmodeFullscreen(onNavIntent)

    // toPx converts the top inset to pixels and roundToInt makes it whole, so the value passed on
    // as topPaddingDp is a pixel count: 24.6 px becomes 25.
    val topPaddingPx = innerPadding.calculateTopPadding().toPx()
    val topPaddingDp = topPaddingPx.roundToInt()

    // The factory inflates the container once. The update block re-runs whenever state it reads
    // changes, such as the splash flag or drawer state, and rebinds the existing view each time.
    AndroidView(
        factory = { FragmentVisualizationDetailContainerBinding.inflate(LayoutInflater.from(it)).root },
        modifier = Modifier
            .padding(bottom = innerPadding.calculateBottomPadding()),
        update = {
            updateFragment(topPaddingDp, drawerState, showSplash, FragmentVisualizationDetailContainerBinding.bind(it))
        },
        // As AndroidViewBinding does: the container's fragment leaves with it, so the next container makes a new one.
        onRelease = { view ->
            val fragment = FragmentVisualizationDetailContainerBinding.bind(view).fragmentContainerView.getFragment<VisualizationDetailFragment?>()
            fragment?.parentFragmentManager?.takeUnless { it.isStateSaved }?.beginTransaction()?.remove(fragment)?.commitNow()
        },
    )
}

/**
 * Called from every AndroidView update; getFragment is typed non-null, so the container's fragment
 * has to exist by the time update runs.
 */
private fun updateFragment(
    topPaddingDp: Int,
    drawerState: DrawerState,
    showSplash: State<Boolean>,
    visualizationDetailContainer: FragmentVisualizationDetailContainerBinding,
) {
    val fragment = visualizationDetailContainer.fragmentContainerView.getFragment<VisualizationDetailFragment>()

    // The padding is pushed on every update, before the rendering decision, so inset changes reach
    // the fragment even while rendering is stopped.
    fragment.setTopPadding(topPaddingDp)

    // Rendering runs only when the splash flag is false and both drawer checks are false. Every
    // other combination stops it.
    if (showSplash.isDetailVisible() && !drawerState.isOpen && !drawerState.isAnimationRunning) {
        fragment.resumeRendererPublic()
    } else {
        fragment.stopRendering()
    }
}

@Composable
private fun bottomNavContent(
    innerPadding: PaddingValues,
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // The AnimatedContentScope and back-stack entry are accepted but not used; only the padding
    // reaches TenDaysScreen.
    TenDaysScreen(innerPadding)
}

@Composable
private fun topBarContent(
    innerPadding: PaddingValues,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // The lambda is remembered per navController, so WeldeRioScreen receives the same onBack
    // instance across recompositions.
    val onBack = remember(navController) {
        { navigateBack(navController) }
    }
    // When WeldeRioScreen reports no forecast, one back-stack entry is popped, so the user returns
    // to the previous tab.
    WeldeRioScreen(
        innerPadding = innerPadding,
        onNoForecast = onBack,
    )
}

/**
 * The transition scope is ignored, so every forward navigation fades the same way whatever the
 * source and target routes are.
 */
private fun forecastEnter(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    return enterFadeIn()
}

private fun forecastExit(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    return exitFadeOut()
}

/**
 * Used only for pop transitions, so going back fades with the default timing rather than the
 * forward variant.
 */
private fun visualizationEnter(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    return enterFadeInDefault()
}

private fun visualizationExit(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    return exitFadeOutDefault()
}

/**
 * These helpers only read .value; called during composition, that read subscribes the caller to
 * later changes of the State.
 */
private fun unwrapNavIntent(state: State<NavIntent?>) = state.value

private fun unwrapResult(state: State<UiState<ForecastState>>) = state.value

private fun getStartPage(state: State<PageState>) = state.value

private fun getCurrentEntry(state: State<NavBackStackEntry?>) = state.value

/**
 * This returns the negated splash flag: the detail is visible once the splash is gone.
 */
private fun State<Boolean>.isDetailVisible() = !this.value

/**
 * popBackStack removes the top entry; when nothing can be popped it returns false and the result
 * is ignored here.
 */
private fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}
