/*
 * Decides whether a tab is selected by checking the destination and its parent graphs for a route
 * of the tab's class, so route arguments play no part. A null destination is never selected.
 */
package ip

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import navigation.ForecastScreen
import navigation.MainScreen

fun NavDestination?.isTabSelected(tabRoute: ForecastScreen): Boolean {
    val hierarchy =
        this?.hierarchy?.toList().orEmpty()
    if (hierarchy.isEmpty()) {
        return false
    }
    return hierarchy.any { it.hasRoute(tabRoute::class) }
}

fun NavDestination?.isTabSelected(tabRoute: MainScreen): Boolean {
    val hierarchy =
        this?.hierarchy?.toList().orEmpty()
    if (hierarchy.isEmpty()) {
        return false
    }
    return hierarchy.any { it.hasRoute(tabRoute::class) }
}
