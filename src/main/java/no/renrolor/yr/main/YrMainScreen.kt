/*
 * Builds the app's main screen by collecting UI flows from several Hilt view models into Compose
 * state, then placing a modal history drawer around a Scaffold that holds a top bar, a bottom
 * navigation bar and the main content. A single coroutine scope, navigation controller, drawer
 * state, bottom sheet state and location info flag are created here and handed to the child
 * content classes, so they all act on the same UI state. Back presses close the bottom sheet or
 * the drawer before any other handling, and navigation beyond this screen goes through the
 * navigationIntent callback.
 */
package no.renrolor.yr.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch
import no.renrolor.yr.R
import no.renrolor.yr.common.ActiveForecastTabViewModel
import no.renrolor.yr.common.LocationErrorViewModel
import no.renrolor.yr.common.view.banner.SurveyBannerViewModel
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.topbar.TopBarViewModel

/**
 * Every view model defaults to hiltViewModel(), which resolves it from the current
 * ViewModelStoreOwner, and a caller can pass its own instance instead. shouldOpenHistoryDrawer
 * only sets the drawer's starting position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YrMainScreen(
    navigationIntent: (NavigationIntent) -> Unit,
    shouldOpenHistoryDrawer: Boolean = false,
    announcementViewModel: AnnouncementViewModel = hiltViewModel(),
    extremeWeatherViewModel: ExtremeWeatherViewModel = hiltViewModel(),
    promotionBannerViewModel: PromotionBannerViewModel = hiltViewModel(),
    surveyBannerViewModel: SurveyBannerViewModel = hiltViewModel(),
    topBarViewModel: TopBarViewModel = hiltViewModel(),
    activeForecastTabViewModel: ActiveForecastTabViewModel = hiltViewModel(),
    locationErrorViewModel: LocationErrorViewModel = hiltViewModel(),
) {
    // These are passed down as State objects rather than unwrapped values, so the value is read
    // inside the children that use it.
    val extremeWarningViewModel = extremeWeatherViewModel.extremeWeatherFlow.collectAsState()
    val serviceAnnouncementUiModel = announcementViewModel.serviceAnnouncementFlow.collectAsState()
    val promotionBannerUiModel = promotionBannerViewModel.promotionFlow.collectAsState()
    val surveyBannerUiModel = surveyBannerViewModel.surveyFlow.collectAsState()
    val topBarUiModel = topBarViewModel.topBarFlow.collectAsState()
    val locationChanged = topBarViewModel.locationChangedFlow.collectAsState()
    val locationError = locationErrorViewModel.locationError.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // The bottom bar and the main content share this controller, so the selected tab and the shown
    // destination follow the same back stack.
    val navController: NavHostController = rememberNavController()
    // rememberDrawerState uses initialValue only when the state is first created, so a later
    // change to shouldOpenHistoryDrawer does not reopen or close the drawer.
    val yrNavigationDrawerState =
        rememberDrawerState(
            initialValue =
                if (shouldOpenHistoryDrawer) {
                    DrawerValue.Open
                } else {
                    DrawerValue.Closed
                },
        )
    val bottomSheetState = rememberModalBottomSheetState()

    // The top bar and the main content share this flag, and it is reset to false only once
    // dismissBottomSheet finds the sheet hidden.
    val showLocationInfo = remember { mutableStateOf(false) }

    // Hides the sheet and clears the location info flag once it is no longer visible
    fun dismissBottomSheet(): DisposableHandle =
        coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
            // invokeOnCompletion also runs when hide() is cancelled, for example by a new show.
            // This check keeps the flag set if the sheet ended up visible.
            if (!bottomSheetState.isVisible) {
                showLocationInfo.value = false
            }
        }

    // This handler is enabled only while the sheet is visible. When both handlers are enabled, the
    // dispatcher calls the one registered later first, so the drawer below closes before the
    // sheet.
    BackHandler(bottomSheetState.isVisible) {
        dismissBottomSheet()
    }

    // close() is a suspending animation, so it runs in the remembered scope instead of blocking
    // the callback.
    BackHandler(yrNavigationDrawerState.isOpen) {
        coroutineScope.launch { yrNavigationDrawerState.close() }
    }

    // Swipe gestures are enabled only while the drawer is open, so a swipe can close it but not
    // open it. Opening must come from code holding yrNavigationDrawerState, such as the top bar.
    ModalNavigationDrawer(
        drawerState = yrNavigationDrawerState,
        gesturesEnabled = yrNavigationDrawerState.isOpen,
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier.width(dimensionResource(R.dimen.navigation_drawer_width)),
                drawerShape = RectangleShape,
                drawerContainerColor = YrTheme.colors.surface,
            ) {
                // The drawer content gets the same scope and drawer state as the top bar, so both
                // drive one drawer.
                with(HistoryDrawerContent(
                    navigationIntent = navigationIntent,
                    scope = coroutineScope,
                    drawerState = yrNavigationDrawerState,
                )) { Content() }
            }
        },
    ) {
        // The content object is invoked with the Scaffold's paddingValues so it lays out clear of
        // the top and bottom bars.
        Scaffold(
            topBar = {
                TopBarContent(
                    topBarViewModel = topBarViewModel,
                    topBarBO = topBarUiModel,
                    locationChanged = locationChanged,
                    showLocationInfo = showLocationInfo,
                    navigationIntent = navigationIntent,
                    coroutineScope = coroutineScope,
                    drawerState = yrNavigationDrawerState,
                ).Content()
            },
            bottomBar = {
                BottomNavBarContent(
                    navController = navController,
                    activeForecastTabViewModel = activeForecastTabViewModel,
                ).Content()
            },
            containerColor = YrTheme.colors.surface,
        ) { paddingValues ->
            YrMainScreenContent(
                bottomSheetState = bottomSheetState,
                navigationIntent = navigationIntent,
                extremeWeatherState = extremeWarningViewModel,
                serviceAnnouncementState = serviceAnnouncementUiModel,
                locationErrorState = locationError,
                navController = navController,
                drawerState = yrNavigationDrawerState,
                promotionBOState = promotionBannerUiModel,
                promotionBannerViewModel = promotionBannerViewModel,
                surveyBOState = surveyBannerUiModel,
                surveyBannerViewModel = surveyBannerViewModel,
                showLocationInfoState = showLocationInfo,
                topBarBOState = topBarUiModel,
                coroutineScope = coroutineScope,
            )(paddingValues)
        }
    }
}
