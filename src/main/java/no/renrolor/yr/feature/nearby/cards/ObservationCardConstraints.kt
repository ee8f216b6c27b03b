@file:Suppress("DEPRECATION")

package no.renrolor.yr.feature.nearby.cards

import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/*
 * Pieces of ObservationCardConstraintLayoutContent: the card's rows stacked from the top, name and
 * distance 16dp in from the start, the tab row and pager full width under them.
 */

internal val stationNameConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, margin = 16.dp)
    top.linkTo(parent.top, margin = 16.dp)
}

internal fun distanceLabelConstraints(stationName: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(stationName.bottom, margin = 8.dp)
    start.linkTo(parent.start, margin = 16.dp)
}

internal fun tabRowConstraints(distanceLabel: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(distanceLabel.bottom, margin = 16.dp)
    start.linkTo(parent.start)
}

internal fun pagerConstraints(tabRow: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(tabRow.bottom)
    start.linkTo(parent.start)
}

/** Underlines the tab of the pager's current page. */
internal fun tabIndicator(pagerState: PagerState): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
    TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]), color = YrTheme.colors.themeBlue)
}

/** One tab per item; a tap scrolls the pager to its page. */
internal fun tabRowTabs(tabs: List<ObservationItem>, pagerState: PagerState, coroutineScope: CoroutineScope): @Composable () -> Unit = {
    tabs.forEachIndexed { index, tab ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
            text = { Text(tab.title) },
        )
    }
}

/** Each page shows its item's graph. */
internal fun pagerContent(tabs: List<ObservationItem>): @Composable PagerScope.(Int) -> Unit = { page -> tabs[page].screen() }
