/*
 * Shows the ten-day forecast screen for a navigation destination; the back stack entry is not
 * read.
 */
package no.renrolor.yr

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import no.renrolor.yr.feature.tendays.TenDaysScreen

@Composable
fun AnimatedContentScope.ForecastScreenContent(backStackEntry: NavBackStackEntry) {
    TenDaysScreen()
}
