/*
 * Draws a horizontal strip of fixed-width tab cards and sends each tap either to navigation or
 * back to the caller. The strip reads the controller's current back-stack entry as Compose state,
 * so every navigation change recomposes it and recomputes which tab is selected. That selection
 * drives each card's click behaviour, animated colours and text weight. The factory functions at
 * the end build the items the strip expects, each pairing a string-resource label with its screen.
 */
package app.forecast6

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ui.colors.YrColors
import ip.isTabSelected
import navigation.ForecastScreen
import no.renrolor.yr.R
import yr.theme.YrTheme

@Composable
fun ForecastTabsView(
    tabs: List<ForecastTabItem>,
    navController: NavHostController,
    startTab: ForecastScreen,
    onActiveTabClick: (ForecastScreen) -> Unit,
    modifier: Modifier =
        Modifier,
) {
    // Reading the state's value here subscribes this composable to back-stack changes; the entry
    // is nullable, so the destination below is nullable too.
    val currentEntry =
        navController
            .currentBackStackEntryAsState()
            .value
    val currentDestination =
        currentEntry?.destination
    Row(
        modifier =
            modifier
                .height(40.dp)
                .wrapContentWidth()
                .background(
                    YrColors.colorBackgroundSubtleAltGray,
                    RoundedCornerShape(
                        8.dp,
                    ),
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEach { tab: ForecastTabItem ->
            val tabScreen = tab.screen
            // One selection result per tab feeds the click handler, both colours and the text
            // style, so they always agree within a composition.
            val isSelected = currentDestination.isTabSelected(tabScreen)
            // Tapping the tab that is already selected never navigates; the screen is handed to
            // onActiveTabClick so the caller decides what a repeat tap means.
            val onClick: () -> Unit = {
                if (isSelected) {
                    onActiveTabClick(tab.screen)
                } else {
                    navController.navigate(tabScreen) {
                        // Popping up to startTab clears whatever sits above it before the new tab
                        // is pushed, so Back from any tab returns to startTab rather than
                        // replaying earlier tab switches; launchSingleTop stops a second copy of a
                        // tab being stacked on itself.
                        popUpTo(startTab)
                        launchSingleTop = true
                    }
                }
            }
            // The unselected colour equals the row background, so only the selected card stands
            // out; both colours animate toward their target when selection changes instead of
            // switching instantly.
            val containerColor by animateColorAsState(
                targetValue = if (isSelected) YrColors.colorBackgroundAccentPurple else YrColors.colorBackgroundSubtleAltGray,
            )
            val contentColor by animateColorAsState(
                targetValue = if (isSelected) {
                    YrColors.colorTextActive
                } else {
                    YrColors.colorTextBase
                },
            )
            // Padding comes after width, so each slot is 100dp by the row's 40dp but the visible
            // card is 92dp by 32dp; with three tabs the wrapped row is 300dp wide.
            Card(
                onClick = onClick,
                shape = RoundedCornerShape(8.dp),
                colors =
                    CardDefaults.cardColors(
                        containerColor = containerColor,
                    ),
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .width(100.dp)
                        .padding(4.dp),
            ) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = tab.label,
                        color = contentColor,
                        textAlign = TextAlign.Center,
                        style = if (isSelected) {
                            YrTheme.typography.xsBold
                        } else {
                            YrTheme.typography.xs
                        },
                    )
                }
            }
        }
    }
}

/**
 * The factories are composable only because stringResource must be read during composition.
 */
@Composable
fun nowTab(): ForecastTabItem =
    ForecastTabItem(
        label = stringResource(id = R.string.now),
        screen = navigation.ForecastScreen.Now,
    )

@Composable
fun tenDaysTab(): ForecastTabItem =
    ForecastTabItem(
        label = stringResource(id = R.string.ten_days),
        screen = navigation.ForecastScreen.TenDays,
    )

@Composable
fun twentyOneDaysTab(): ForecastTabItem =
    ForecastTabItem(
        label = stringResource(id = R.string.twenty_one_days),
        screen = navigation.ForecastScreen.TwentyOneDays,
    )
