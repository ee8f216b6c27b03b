/*
 * Builds the app's main navigation graph on the given controller, with three destinations:
 * forecast, nearby conditions and map. The nearby and map routes each read one string argument,
 * turn it into an index, and fall back to the first entry of the matching enum when it is missing,
 * not a number or out of range. Outward actions from those screens go through the caller's
 * navigationIntent callback, while the forecast screen only receives the drawer state.
 */
package no.renrolor.yr.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import no.renrolor.yr.ForecastScreen
import no.renrolor.yr.domain.bo.map.MapModeValues
import navigation.MainScreen
import navigation.SettingsAction
import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.feature.map.MapScreen
import no.renrolor.yr.feature.map.MapScreenIntent
import no.renrolor.yr.feature.map.MapViewModel
import no.renrolor.yr.feature.nearby.NearbyScreen
import no.renrolor.yr.feature.widgets.WidgetConstants
import org.koin.androidx.compose.koinViewModel
import compose.enterFadeIn
import compose.exitFadeOut

@Composable
internal fun YrMainNavHost(
    navController: NavHostController,
    drawerState: DrawerState,
    navigationIntent: (NavigationIntent) -> Unit
) {
    // Forward navigation uses NavEnterTransition and fades out the old screen, while back
    // navigation fades in the revealed screen and fades out the one leaving.
    NavHost(
        navController = navController,
        startDestination = Screens.Main.YrMainScreen.Forecast.route,
        enterTransition = NavEnterTransition,
        exitTransition = { exitFadeOut() },
        popEnterTransition = { enterFadeIn() },
        popExitTransition = { exitFadeOut() }
    ) {

        composable(route = Screens.Main.YrMainScreen.Forecast.route) {
            ForecastScreen(drawerState)
        }

        composable(
            route = Screens.Main.YrMainScreen.OtherConditions("{open_feature}").route,
            arguments = listOf(navArgument(name = "open_feature") {
                type = NavType.StringType
                // Navigating to this route without an argument yields "0", which selects the first
                // OpenFeature entry.
                defaultValue = "0"
            }),
            deepLinks = listOf(navDeepLink {
                uriPattern = "yr://other_conditions/{open_feature}"
            }),
        ) { backStackEntry ->
            val openFeature = backStackEntry.arguments?.getString("open_feature") ?: "0"
            // Parsing example: "abc" becomes 0 and selects entry 0, and "9" with fewer than ten
            // entries gets null from getOrNull and falls back to entry 0.
            val openState = WidgetConstants.OpenFeature.entries.getOrNull(openFeature.toIntOrNull() ?: 0)
                ?: WidgetConstants.OpenFeature.entries[0]
            NearbyScreen(
                navigationIntent,
                openFeature = openState,
                onRemoveOpenFeatureArgument = { backStackEntry.arguments?.remove("open_feature") }
            )
        }

        composable(
            route = Screens.Main.YrMainScreen.Map("{open_layer}").route,
            arguments = listOf(navArgument(name = "open_layer") {
                type = NavType.StringType
                defaultValue = "0"
            }),
        ) { backStackEntry ->
            val openLayer = backStackEntry.arguments?.getString("open_layer") ?: "0"

            // The layer index is parsed the same way as open_feature, with the same fallback to
            // the first MapModeValues entry.
            val layerKey = MapModeValues.entries.getOrNull(openLayer.toIntOrNull() ?: 0)
                ?: MapModeValues.entries[0]
            val mapViewModel: MapViewModel = koinViewModel()
            // Keyed on layerKey, so the mode change is sent once per distinct layer and not on
            // every recomposition.
            LaunchedEffect(layerKey) { mapViewModel.onIntent(MapScreenIntent.MapModeChange(layerKey)) }
            MapScreen(PaddingValues(), {
                // Only two actions are handled: Forecast pushes the forecast route, and BrowserUrl
                // is passed on as an external intent.
                if (it == MainScreen.Forecast) navController.navigate(Screens.Main.YrMainScreen.Forecast.route)
                if (it is SettingsAction.BrowserUrl) navigationIntent(NavigationIntent.External(ExternalScreen.BrowserUrl(it.url)))
            }, mapViewModel)
        }
    }
}
