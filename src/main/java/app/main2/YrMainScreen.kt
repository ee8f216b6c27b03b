/*
 * Builds the main screen: a modal drawer holding the history list, wrapped around a scaffold with
 * a top bar, bottom navigation, snackbar host and a nav host with a column of banners laid over
 * it. Submission results from the snackbar view model become colored snackbars and are then
 * cleared in that view model. Navigation actions from the top bar, nav host and aurora promo all
 * pass through handleNavIntent, which pops, navigates the local nav controller or forwards to the
 * root callback. Two saveable flags show the user sheet and the custom-name sheet, and the nav
 * host reports its inner destination into currentDestinationState, which feeds the drawer gesture
 * rule.
 */
package app.main2

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import ip.BottomNavBar
import ip.isTabSelected
import app.compose2.CustomNamePromo
import app.compose2.SetCustomNameBottomSheet
import app.compose2.SyncFavoritesBottomSheet
import app.compose2.UserBottomSheet
import app.compose2.UserDataToast
import app.feature.submission.SubmitResult
import navigation.MainScreen
import navigation.NavigationAction
import navigation.NavigationCommand
import app.links.IntentLauncher
import banner.AuroraPushPromo
import banner.SurveyBanner
import history.HistoryScreen
import navigation.ForecastScreen
import app.snackbar.YrSnackbarVisuals
import app.topbar.YrTopBar
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.ui.colors.YrColors
import app.userstate.UserState2
import app.viewmodel2.ActiveTabViewModel
import app.viewmodel2.SnackbarViewModel
import extensions.plusExtraTopPadding
import kotlinx.coroutines.launch
import no.renrolor.yr.R
import org.koin.compose.viewmodel.koinViewModel
import app.viewmodel2.UserDataViewModel

/**
 * The three view models come from Koin by default, and showDrawer only sets the drawer's starting
 * position.
 */
@Composable
fun YrMainScreen(
    onRootNavIntent: (NavigationCommand) -> Unit,
    showDrawer: Boolean,
    viewModelFactory: SnackbarViewModel = koinViewModel(),
    settingsViewModel: UserDataViewModel = koinViewModel(),
    tabViewModel: ActiveTabViewModel = koinViewModel(),
) {
    val context: Context = LocalContext.current
    val userState by settingsViewModel.userState.collectAsState()
    val submitResult by viewModelFactory.snackbars.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    val navBackStackController = rememberNavController()
    val currentBackStackEntry by navBackStackController.currentBackStackEntryAsState()
    val currentDestination = currentBackStackEntry?.destination
    // Holds the destination that MainNavigation reports through its callback, not the outer back
    // stack entry, so the Now check can look inside the Forecast tab; it starts as null until the
    // first report.
    val currentDestinationState = remember { mutableStateOf<NavDestination?>(null) }
    val isNowStartDestination =
        currentDestination.isTabSelected(MainScreen.Forecast) &&
            currentDestinationState.value.isTabSelected(ForecastScreen.Now)
    val isStartDestination = currentDestination.isTabSelected(MainScreen.Forecast)

    // rememberDrawerState uses the initial value only when the state is first created, so a later
    // change of showDrawer does not open or close a drawer that is already on screen.
    val drawerState =
        rememberDrawerState(if (showDrawer) DrawerValue.Open else DrawerValue.Closed)
    // An open drawer can always be swiped closed; opening by swipe is off on start destinations.
    val gesturesEnabled = drawerState.isOpen || !(isNowStartDestination || isStartDestination)

    // Saveable flags keep the user sheet and the custom-name sheet open across recreation; the
    // location button in the top bar toggles the first.
    val bottomSheetState = rememberSaveable {
        mutableStateOf(false)
    }
    val infoBottomSheetState = rememberSaveable {
        mutableStateOf(false)
    }
    // Named scaffoldState but it is the snackbar host's state; plain remember means a snackbar in
    // progress is not restored after recreation.
    val scaffoldState = remember { SnackbarHostState() }

    // Keyed on submitResult, so each new result restarts the block; if a new one arrives while a
    // snackbar is up, the old block is cancelled before it calls dismissSnackbar, and the new
    // block shows the new result.
    LaunchedEffect(
        key1 = submitResult,
        block = {
            val result = submitResult
            if (result != null) {
                val visuals = when (result) {
                    is SubmitResult.Error -> {
                        // An error with an empty message falls back to the generic string, so the
                        // snackbar never shows blank text.
                        val message = result.errorMessage.ifEmpty {
                            context.getString(R.string.something_went_wrong)
                        }
                        YrSnackbarVisuals(
                            message,
                            ColorPalette.errorBackground,
                            ColorPalette.errorContent,
                            dismissActionContentColor = ColorPalette.errorIcon,
                            actionColor = ColorPalette.errorAction,
                        )
                    }

                    is SubmitResult.WaterTempSubmission -> YrSnackbarVisuals(
                        result.submittedMessage,
                        ColorPalette.successBackground,
                        ColorPalette.successContent,
                        duration = SnackbarDuration.Long,
                    )
                }
                // showSnackbar suspends until the snackbar is dismissed or times out, so
                // dismissSnackbar runs only after it has left the screen.
                scaffoldState.showSnackbar(visuals)
                viewModelFactory.dismissSnackbar()
            }
        }
    )

    // Back closes the drawer only while it is open; close() suspends for the animation and so runs
    // in the composition's coroutine scope.
    BackHandler(enabled = drawerState.isOpen) {
        coroutineScope.launch {
            drawerState.close()
        }
    }

    // systemBarsPadding on the drawer already keeps content off the system bars, which is why the
    // scaffold below gets all-zero window insets; the snackbar host is lifted 58 dp on the
    // Forecast tab, and the top bar fades out there.
    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier.width(dimensionResource(R.dimen.navigation_drawer_width)),
                drawerShape = RectangleShape,
                drawerContainerColor = YrColors.colorBackgroundLower,
            ) {
                // HistoryScreen gets a callback that closes the drawer and the current open flag.
                HistoryScreen(
                    {
                        coroutineScope.launch {
                            drawerState.close()
                        }
                    },
                    drawerState.isOpen,
                )
            }
        },
        modifier = Modifier.systemBarsPadding(),
        drawerState = drawerState,
        gesturesEnabled = gesturesEnabled,
        content = {
            Scaffold(
                topBar = {
                    val isForecast = currentDestination.isTabSelected(MainScreen.Forecast)
                    val showNowPage =
                        currentDestination.isTabSelected(MainScreen.Forecast) &&
                            currentDestinationState.value.isTabSelected(ForecastScreen.Now)
                    AnimatedVisibility(
                        visible = !isForecast,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = {
                            YrTopBar(
                                isLoggedIn = userState is UserState2.LoggedIn,
                                onOpenDrawerClick = {
                                    coroutineScope.launch {
                                        // The menu button opens the drawer even on the Forecast
                                        // tab, where opening by swipe is turned off.
                                        drawerState.open()
                                    }
                                }, onLocationClick = {
                                    bottomSheetState.value = !bottomSheetState.value
                                }, onNavIntent = { navigationAction ->
                                    handleNavIntent(navBackStackController, onRootNavIntent, navigationAction)
                                }
                            )
                        })
                },
                bottomBar = {
                    BottomNavBar(
                        navBackStackController,
                        currentDestination,
                        userState,
                        tabViewModel::setActiveTabClicked,
                    )
                },
                snackbarHost = {
                    SnackbarHost(
                        hostState = scaffoldState,
                        modifier =
                            Modifier.padding(
                                bottom = if (currentDestination.isTabSelected(MainScreen.Forecast)) 58.dp
                                else 0.dp,
                            ),
                        snackbar = {
                            ComposableSingletons.lambda(it)
                        },
                    )
                },
                containerColor = Color.Transparent,
                contentWindowInsets = WindowInsets(
                    left = 0.dp,
                    top = 0.dp,
                    right = 0.dp,
                    bottom = 0.dp,
                ),
                content = { innerPadding ->
                    // Height of the column laid over the nav host, added to its top padding.
                    var columnHeight by rememberSaveable { mutableIntStateOf(0) }
                    Box {
                        // The nav host sits under the banner column in the Box, so its top padding
                        // is the scaffold padding plus the measured banner height; for example,
                        // banners measuring 120 px add 120 px, and with no banner shown the height
                        // is 0 and nothing is added.
                        MainNavigation(
                            navBackStackController,
                            innerPadding.plusExtraTopPadding(columnHeight),
                            drawerState,
                            { navigationAction ->
                                handleNavIntent(navBackStackController, onRootNavIntent, navigationAction)
                            },
                            {
                                // Stores the inner destination so the next recomposition can
                                // compare it with ForecastScreen.Now.
                                currentDestinationState.value = it
                            },
                        )
                        // The padding modifier comes before onSizeChanged, so the reported height
                        // covers the banners alone, without innerPadding, and is not counted twice
                        // when added above.
                        Column(
                            modifier =
                                Modifier.padding(innerPadding)
                                    .onSizeChanged {
                                        // The height is kept in saveable state, so after
                                        // recreation the nav host starts with the last height
                                        // until the column is measured again.
                                        columnHeight = it.height
                                    },
                        ) {
                            ExtremeWeatherBanner(onRootNavIntent)
                            show()
                            // The promo's actions go through the same handler as the top bar,
                            // while the other two banners get only the root callback.
                            AuroraPushPromo(onNavIntent = { navigationAction ->
                                handleNavIntent(navBackStackController, onRootNavIntent, navigationAction)
                            })
                            SurveyBanner(onRootNavIntent)
                        }
                    }
                    UserDataToast(innerPadding = innerPadding)
                    if (bottomSheetState.value) {
                        // Closing the sheet clears its own flag; its button raises the custom-name
                        // flag, so both sheets can be shown at the same time.
                        UserBottomSheet(onClose = {
                            bottomSheetState.value = false
                        }, onUnsavedOnlyToNowButtonClick = {
                            infoBottomSheetState.value = true
                        })
                    }
                    if (infoBottomSheetState.value) {
                        // The sheet is shown while its flag is set, whether the user sheet or
                        // CustomNamePromo set it, and it clears that flag on dismissal.
                        SetCustomNameBottomSheet(
                            onDismissed = { infoBottomSheetState.value = false },
                        )
                    }
                    CustomNamePromo(innerPadding = innerPadding, onOpenSetCustomName = {
                        infoBottomSheetState.value = true
                    })
                    SyncFavoritesBottomSheet()
                },
            )
        }
    )
}

/**
 * Branches are checked in order, so an action that is a MainScreen navigates the local controller
 * and never reaches onRootNavIntent.
 */
private fun handleNavIntent(
    navController: NavHostController,
    onRootNavIntent: (NavigationCommand) -> Unit,
    intent: NavigationAction,
) {
    when (intent) {
        is NavigationAction.GoBack -> {
            // The pop happens only when IntentLauncher's isResumed check on the controller passes;
            // otherwise the back request is dropped.
            if (with(IntentLauncher) { navController.isResumed() }) {
                navController.popBackStack()
            }
        }

        is MainScreen -> navController.navigate(intent)

        is NavigationCommand -> onRootNavIntent(intent)
    }
}
