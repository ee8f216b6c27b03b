/*
 * Holds the nav controller and forecast-tab view model, and renders the bottom navigation bar with
 * them.
 */
package no.renrolor.yr.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import no.renrolor.yr.common.ActiveForecastTabViewModel
import no.renrolor.yr.tabs.BottomNavBar

class BottomNavBarContent(
    private val navController: NavHostController,
    private val activeForecastTabViewModel: ActiveForecastTabViewModel,
) {
    @Composable
    fun Content() {
        // A new ActiveTabClickHandler is built on each recomposition because it is not wrapped in
        // remember.
        BottomNavBar(
            navController = navController,
            onSelectedTabClick = ActiveTabClickHandler(activeForecastTabViewModel),
        )
    }
}
