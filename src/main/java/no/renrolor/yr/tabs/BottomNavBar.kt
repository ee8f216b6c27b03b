/*
 * Draws the app's bottom tab bar with three tabs: forecast, other conditions and map. Each tab is
 * a TabItem built by a composable factory that resolves its label string, its route and its
 * active/inactive icons. BottomNavBar reads the current back stack entry as state and marks the
 * tab whose route matches the current destination or one of its parent graphs. Tapping the
 * selected tab passes it to the caller. Tapping any other tab navigates to it.
 */
package no.renrolor.yr.tabs

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hierarchy
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import timber.log.Timber

@Composable
fun BottomNavBar(navController: NavHostController, onSelectedTabClick: (tab: Screens) -> Unit) {
    BottomNavigation(
        backgroundColor = YrTheme.colors.surface,
        contentColor = YrTheme.colors.themeBottomNavBarUnselected
    ) {
        // Reading the back stack as state makes the bar recompose after every navigation, so the
        // highlight follows the destination. Before any destination exists, the entry is null and
        // no tab is selected.
        val navBackStackEntry = navController.currentBackStackEntryAsState().value
        val currentDestination = navBackStackEntry?.destination
        listOf(
            forecast(),
            otherConditions(),
            map()
        )
            .forEach { tabItem ->
                val tabRoute = tabItem.route.route
                // Computed once per tab and shared by the click handler, the icon and the label,
                // so all three stay consistent.
                val selected = isTabSelected(tabRoute, currentDestination)
                val selectedColor = YrTheme.colors.themeBottomNavBarSelected
                BottomNavigationItem(
                    selected = selected,
                    onClick = {
                        if (selected) {
                            // Re-tapping the active tab never navigates. It only reports the tab's
                            // Screens value to the caller.
                            onSelectedTabClick(tabItem.route)
                        } else {
                            try {
                                // popUpTo without inclusive keeps the forecast destination at the
                                // bottom. Switching between map and other conditions therefore
                                // replaces tabs instead of stacking them, and back returns to
                                // forecast.
                                navController.navigate(tabRoute) {
                                    // pop back to the forecast destination
                                    popUpTo(Screens.Main.YrMainScreen.Forecast.route)
                                    // Avoid multiple copies of the same destination when re-selecting the same item
                                    launchSingleTop = true
                                }
                            } catch (err: Exception) {
                                // Navigating to a route that is not in the graph throws. The error
                                // is logged so a tap can't crash the app.
                                Timber.e(err, "Failed to navigate via bottom nav")
                            }
                        }
                    },
                    icon = {
                        val icon =
                            painterResource(if (selected) tabItem.icon.active else tabItem.icon.inactive)
                        val tint = if (selected)
                                YrTheme.colors.themeBottomNavBarSelected
                        else
                            YrTheme.colors.themeBottomNavBarUnselected
                        Icon(
                            painter = icon,
                            contentDescription = null,
                            tint = tint
                        )
                    },
                    label = {
                        val style = YrTheme.typography.text6
                        val color = if (selected)
                            YrTheme.colors.themeBottomNavBarSelected
                        else
                            YrTheme.colors.themeBottomNavBarUnselected
                        Text(
                            text = tabItem.label,
                            color = color,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = style
                        )
                    },
                    selectedContentColor = selectedColor
                )
            }
    }
}

/**
 * This route also serves as the popUpTo target for every tab switch.
 */
@Composable
fun forecast(): TabItem = TabItem(
    label = stringResource(R.string.tab_forecast),
    route = Screens.Main.YrMainScreen.Forecast,
    icon = TabIcon(
        active = R.drawable.icon_sun_filled,
        inactive = R.drawable.icon_sun
    )
)

/**
 * Passes OpenFeature.Nothing's ordinal as a string, so the tab opens the screen with that value as
 * its open_feature argument.
 */
@Composable
fun otherConditions(): TabItem = TabItem(
    label = stringResource(R.string.tab_environment),
    route = Screens.Main.YrMainScreen.OtherConditions(
        openFeature = WidgetConstants.OpenFeature.Nothing.ordinal.toString()
    ),
    icon = TabIcon(
        active = R.drawable.icon_widget_filled,
        inactive = R.drawable.icon_other_conditions
    )
)

/**
 * Passes MapModeValues.None's ordinal as a string, as the same kind of default argument for
 * open_layer.
 */
@Composable
fun map(): TabItem = TabItem(
    label = stringResource(R.string.tab_map),
    route = Screens.Main.YrMainScreen.Map(
        openLayer = MapModeValues.None.ordinal.toString()
    ),
    icon = TabIcon(
        active = R.drawable.icon_map_filled,
        inactive = R.drawable.icon_map
    )
)

/**
 * The destination's hierarchy holds the destination and all its parent graphs. A tab matches when
 * any of their routes, with placeholders removed, is a prefix of the tab route. For example, a
 * destination route "x?l={open_layer}" becomes "x?l=", and the tab route "x?l=0" starts with it.
 */
private fun isTabSelected(tabRoute: String, currentDestination: NavDestination?): Boolean =
    (currentDestination?.hierarchy?.toList() ?: emptyList()).any {
        // Graph nodes without a route are skipped, which also guarantees the non-null assertion
        // below.
        if (it.route == null) return@any false
        // drop the parameter placeholders from the destination route so it can match the tab route
        tabRoute.startsWith(
            it.route!!
                .replace("{open_feature}", "")
                .replace("{open_layer}", "")
        )
    }

@Composable
@Preview(showBackground = true)
private fun BottomNavBarPreview() {
    YrComposableTheme {
        // A fresh controller has no graph or destination, so the preview shows every tab
        // unselected, and clicks do nothing.
        BottomNavBar(rememberNavController(), {})
    }
}
