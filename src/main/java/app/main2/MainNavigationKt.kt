/*
 * Builds the app's main navigation graph in Compose as a NavHost that starts at the forecast
 * screen and maps each MainScreen route to a screen composable. The forecast, other-conditions and
 * map screens are wrapped in LocationErrorCheck. The settings screens sit in a nested graph with
 * its own start destination. Every screen gets the same onNavIntent callback, so screens send
 * their navigation requests back up to the caller and this file does not handle them.
 */
package app.main2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import app.main.ForecastScreen
import app.settings.about.AboutYrScreen
import app.settings.notification.SettingsNotificationLocationScreen
import app.settings.notification.SettingsNotificationScreen
import compose.enterFadeIn
import compose.enterFadeInDefault
import compose.exitFadeOut
import compose.exitFadeOutDefault
import featureflags.FeatureFlagsScreen
import feature.settings.units.UnitsScreen
import location.LocationId
import nearby.NearbyScreen
import navigation.MainScreen
import navigation.ModalType
import navigation.NavigationAction
import no.renrolor.yr.feature.map.MapScreen
import settings.main.SettingsScreen
import settings.startlocation.SettingsStartLocationScreen
import zendesk.ZendeskScreen

/**
 * Padding, drawer state and both callbacks come from the caller and pass through unchanged, except
 * that settings screens get only the bottom inset of innerPadding.
 */
@Composable
fun MainNavigation(
    navController: NavHostController,
    innerPadding: PaddingValues,
    drawerState: DrawerState,
    onNavIntent: (NavigationAction) -> Unit,
    onForecastDestinationChanged: (NavDestination) -> Unit,
) {
    // Forward navigation uses enterFadeIn and exitFadeOut, while going back (pop) uses the Default
    // fade variants, so the two directions can animate differently.
    NavHost(
        navController = navController,
        startDestination = MainScreen.Forecast,
        enterTransition = { enterFadeIn() },
        exitTransition = { exitFadeOut() },
        popEnterTransition = { enterFadeInDefault() },
        popExitTransition = { exitFadeOutDefault() },
        builder = {
            composable<MainScreen.Forecast> {
                // The three top-level screens run inside LocationErrorCheck, and the settings
                // screens below are not wrapped. Only Forecast gets the drawer state and reports
                // destination changes through onForecastDestinationChanged.
                LocationErrorCheck {
                    ForecastScreen(
                        innerPadding = innerPadding,
                        drawerState = drawerState,
                        onNavIntent = onNavIntent,
                        onDestinationChange = onForecastDestinationChanged,
                    )
                }
            }
            composable<MainScreen.OtherConditions>(deepLinks = listOf(
                navDeepLink<MainScreen.OtherConditions>(basePath = "yr://other_conditions")
            )) { backStackEntry ->
                val route = backStackEntry.toRoute<MainScreen.OtherConditions>()
                // openFeatureIndex is a position in ModalType.entries; an index outside it (say from
                // a deep link) gives null, which opens no modal. Reordering ModalType changes which
                // modal a given index opens.
                val openModal = ModalType.entries.getOrNull(route.openFeatureIndex)

                LocationErrorCheck {
                    NearbyScreen(
                        innerPadding = innerPadding,
                        onNavIntent = onNavIntent,
                        modal = openModal,
                        onRemoveOpenFeatureArgument = {
                            backStackEntry.arguments?.remove("open_feature")
                        }
                    )
                }
            }

            composable<MainScreen.Map> {
                LocationErrorCheck {
                    // Map takes only the padding and the navigation callback, with no drawer or
                    // modal input.
                    MapScreen(
                        innerPadding = innerPadding, onNavIntent = onNavIntent
                    )
                }
            }
            val bottomPadding = innerPadding.calculateBottomPadding()
            navigation<MainScreen.Settings>(startDestination = MainScreen.Settings.Start) {
                // Settings routes form a nested graph entered at Settings.Start. Each one receives
                // bottomPadding rather than the full padding; bottomPadding is the bottom inset of
                // innerPadding, computed while the graph is built.
                composable<MainScreen.Settings.Start> {
                    SettingsScreen(bottomPadding, onNavIntent)
                }
                composable<MainScreen.Settings.Notification> {
                    SettingsNotificationScreen(
                        bottomPadding = bottomPadding,
                        onNavIntent = onNavIntent
                    )
                }
                composable<MainScreen.Settings.NotificationLocation> { backStackEntry ->
                    val route = backStackEntry.toRoute<MainScreen.Settings.NotificationLocation>()

                    // The route carries the id as a plain value, and wrapping it in LocationId
                    // gives the screen the typed id it takes.
                    val locationId = LocationId(route.locationId)
                    SettingsNotificationLocationScreen(
                        locationId = locationId,
                        bottomPadding = bottomPadding,
                        onNavIntent = onNavIntent
                    )
                }
                composable<MainScreen.Settings.StartLocation> {
                    SettingsStartLocationScreen(
                        bottomPadding = bottomPadding,
                        onNavIntent = onNavIntent
                    )
                }
                composable<MainScreen.Settings.Units> {
                    UnitsScreen(
                        bottomPadding = bottomPadding,
                        onNavIntent = onNavIntent
                    )
                }
                composable<MainScreen.Settings.AboutYr> {
                    // AboutYrScreen names this parameter contentPadding, but it receives the same
                    // bottom-only padding as the other settings screens.
                    AboutYrScreen(
                        contentPadding = bottomPadding,
                        onNavIntent = onNavIntent
                    )
                }
                composable<MainScreen.Settings.FeatureFlags> {
                    FeatureFlagsScreen(
                        bottomPadding = bottomPadding,
                        onNavIntent = onNavIntent
                    )
                }
                composable<MainScreen.Settings.Zendesk> {
                    // This is the last settings destination. A settings screen becomes reachable
                    // under MainScreen.Settings only through a composable entry inside this
                    // navigation block.
                    ZendeskScreen(
                        bottomPadding = bottomPadding,
                        onNavIntent = onNavIntent
                    )
                }
            }
        }
    )
}
