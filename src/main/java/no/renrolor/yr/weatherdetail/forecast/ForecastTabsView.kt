/*
 * Builds the three forecast tab items (now, ten days, twenty-one days), each with a localized
 * label and a target screen, and draws them as a row of rounded cards. Two row variants share the
 * same look. One takes selection from a ForecastTabType index and simply runs each item's own
 * onClick. The other reads selection from the NavHostController back stack, animates the colour
 * changes, and on a tap either reports a reselect or navigates back toward the start tab. The
 * onClick overloads build the base item and then swap in the callback.
 */
package no.renrolor.yr.weatherdetail.forecast

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavDestination.Companion.hierarchy
import no.renrolor.yr.R
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

/**
 * The label comes from stringResource, so this and its siblings can only be called during
 * composition; the screen is a fixed Screens.Main.YrMainScreen.Forecast entry.
 */
@Composable
fun nowTab(): ForecastTabItem {
    val tabItem =
        ForecastTabItem(
            label = stringResource(id = R.string.now),
            screen = Screens.Main.YrMainScreen.Forecast.Now,
        )
    return tabItem
}

@Composable
fun tenDaysTab(): ForecastTabItem {
    val tabItem =
        ForecastTabItem(
            label = stringResource(id = R.string.ten_days),
            screen = Screens.Main.YrMainScreen.Forecast.TenDays,
        )
    return tabItem
}

@Composable
fun twentyOneDaysTab(): ForecastTabItem {
    val tabItem =
        ForecastTabItem(
            label = stringResource(id = R.string.twenty_one_days),
            screen = Screens.Main.YrMainScreen.Forecast.TwentyOneDays,
        )
    return tabItem
}

/**
 * copy replaces only onClick, so the label and screen stay identical to the no-argument version
 * above.
 */
@Composable
fun nowTab(onClick: () -> Unit) = nowTab().copy(onClick = onClick)

@Composable
fun tenDaysTab(onClick: () -> Unit) = tenDaysTab().copy(onClick = onClick)

@Composable
fun twentyOneDaysTab(onClick: () -> Unit) = twentyOneDaysTab().copy(onClick = onClick)

/**
 * The tab row of the fragment screens, which have no navigation graph: the tab at
 * [selectedTab]'s index is highlighted and a tap runs the tab's own onClick.
 */
@Composable
fun ForecastTabsView(
    tabs: List<ForecastTabItem>,
    selectedTab: ForecastTabType,
) {
    val cardShape = RoundedCornerShape(8.dp)
    Row(
        modifier = Modifier.height(40.dp).wrapContentWidth().background(YrTheme.colors.themeTabBackground, cardShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection is by list position, so tabs must be passed in the order that ForecastTabType
        // indices expect. For example, selectedTab.index 1 highlights the second card, and an
        // index outside the list highlights none.
        tabs.forEachIndexed { index, tab ->
            val isSelected = index == selectedTab.index
            // Each card is 100dp wide with 4dp padding inside the 40dp row, so the row's own
            // background shows as a frame around every card.
            Card(
                modifier = Modifier.fillMaxHeight().width(100.dp).padding(4.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isSelected) YrTheme.colors.themeTabBackgroundSelected else YrTheme.colors.themeTabBackground,
                ),
                onClick = tab.onClick,
                shape = cardShape,
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        color = if (isSelected) YrTheme.colors.themeTabTextSelected else YrTheme.colors.themeTabText,
                        style = if (isSelected) YrTheme.typography.h4 else YrTheme.typography.text4,
                        textAlign = TextAlign.Center,
                        text = tab.label,
                    )
                }
            }
        }
    }
}

@Composable
fun ForecastTabsView(
    tabs: List<ForecastTabItem>,
    navController: NavHostController,
    startTab: Screens,
    onSelectedTabClick: (Screens) -> Unit,
    onActiveTabClick: (Screens) -> Unit,
    modifier: Modifier = Modifier,
) {
    val cornerRadius = 8.dp
    val cardShape = RoundedCornerShape(cornerRadius)

    Row(
        modifier =
            modifier
                .height(40.dp)
                .wrapContentWidth()
                .background(
                    color = YrTheme.colors.themeTabBackground,
                    shape = cardShape,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // currentBackStackEntryAsState makes the row recompose on every navigation, so the
        // highlight follows the back stack. With no entry yet, the destination is null and no tab
        // is selected.
        val currentDestination = navController.currentBackStackEntryAsState().value?.destination
        tabs.forEach { tab ->
            val route = tab.screen.route
            val isSelected = isTabSelected(route, currentDestination)
            // onActiveTabClick runs on every tap. A tap on the selected tab then goes only to
            // onSelectedTabClick, while any other tab navigates.
            val onClick = {
                onActiveTabClick(tab.screen)
                if (isSelected) {
                    onSelectedTabClick(tab.screen)
                } else {
                    // popUpTo(startTab.route) pops the entries above the start tab's entry before
                    // pushing the new route, so switching tabs does not grow the back stack and
                    // Back returns to the start tab. launchSingleTop keeps the same route from
                    // being stacked twice on top.
                    navController.navigate(route) {
                        popUpTo(startTab.route)
                        launchSingleTop = true
                    }
                }
                Unit
            }

            // These animations are keyed by call position inside the loop, so they stay attached
            // to the right tab only while the list keeps the same order and size. Unlike the
            // index-based row, colours fade between states rather than switching at once.
            val color =
                animateColorAsState(
                    targetValue =
                    if (isSelected) {
                        YrTheme.colors.themeTabBackgroundSelected
                    } else {
                        YrTheme.colors.themeTabBackground
                    },
                )

            val textColor =
                animateColorAsState(
                    targetValue =
                    if (isSelected) {
                        YrTheme.colors.themeTabTextSelected
                    } else {
                        YrTheme.colors.themeTabText
                    },
                )

            Card(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .width(100.dp)
                        .padding(4.dp),
                colors = CardDefaults.cardColors(containerColor = color.value),
                onClick = onClick,
                shape = cardShape,
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The text style switches at once, while the text and background colours
                    // animate.
                    val fontStyle =
                        if (isSelected) {
                            YrTheme.typography.h4
                        } else {
                            YrTheme.typography.text4
                        }
                    Text(
                        color = textColor.value,
                        style = fontStyle,
                        textAlign = TextAlign.Center,
                        text = tab.label,
                    )
                }
            }
        }
    }
}

// A tab is selected when its route starts with the route of any destination in the current hierarchy.
private fun isTabSelected(
    tabRoute: String,
    currentDestination: NavDestination?,
): Boolean =
    currentDestination
        ?.hierarchy
        ?.any {
            // Each node of the hierarchy, from the destination itself up through its parent
            // graphs, is tested; a node with a null route counts as no match. For example, a node
            // route "a" matches the tab route "a/b".
            it.route?.let { destinationRoute -> tabRoute.startsWith(destinationRoute) } ?: false
        } ?: false

@Composable
@Preview
private fun ForecastTabsPreview() {
    YrComposableTheme {
    }
}
