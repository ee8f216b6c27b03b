/*
 * Builds an observation station card inside a ConstraintLayout scope supplied by the caller. The
 * card stacks a name heading, a distance label, a tab row and a pager by constraining each element
 * against the reference of the one before it. invoke saves the scope's helper hash and resets the
 * scope, then creates four references and emits the four composables. It then compares the hash
 * again and calls onHelpersChanged if the hash moved. The file-level suppression lets this code
 * reach scope members that are hidden outside their module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package no.renrolor.yr.feature.nearby.cards

import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * scope belongs to the enclosing ConstraintLayout and is changed on every invoke; station supplies
 * the texts and the tab list.
 */
class ObservationCardConstraintLayoutContent(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val station: StationBO, private val changed: Int) {
    @Composable
    operator fun invoke() {
                 // The hash is read before reset so the check at the end can tell whether this
                 // pass produced different helpers.
                 val helpersHashCode = scope.helpersHashCode
                 // Clears the references and helpers from the previous pass, so createRefs does
                 // not pile up new ones on each recomposition.
                 scope.reset()
                 val (
                     stationNameRef,
                     distanceLabelRef,
                     tabRowRef,
                     pagerRef,
                     ) = scope.createRefs()

                 // If the location or its name is null, the generic station string is shown
                 // instead.
                 Text(
                     text = station.location?.name ?: stringResource(R.string.meteorological_station),
                     modifier = with(scope) {
                         Modifier.constrainAs(
                             stationNameRef,
                             stationNameConstraints
                         )
                     },
                     style = YrTheme.typography.h4,
                     textAlign = TextAlign.Start
                 )

                 Text(
                     text = station.distanceLabel,
                     modifier = with(scope) {
                         Modifier.constrainAs(
                             distanceLabelRef,
                             distanceLabelConstraints(stationNameRef)
                         )
                     },
                     style = YrTheme.typography.text5,
                     color = colorResource(id = R.color.theme_text_weak),
                     textAlign = TextAlign.Start
                 )

                 val tabs = setupTabs(station)
                 // Starts on page 0, and remember keeps the chosen page across recompositions.
                 val pagerState = rememberPagerState(initialPage = 0)
                 val coroutineScope = rememberCoroutineScope()

                 // Both the tab row and the pager read the same pagerState, so the highlighted tab
                 // follows the page being shown.
                 TabRow(
                     selectedTabIndex = pagerState.currentPage,
                     modifier = with(scope) {
                         Modifier.constrainAs(
                             tabRowRef,
                             tabRowConstraints(distanceLabelRef)
                         )
                     },
                     containerColor = YrTheme.colors.surface,
                     contentColor = YrTheme.colors.themeBlue,
                     indicator = tabIndicator(pagerState),
                     tabs = tabRowTabs(tabs, pagerState, coroutineScope)
                 )

                 // count comes from the same tabs list as the row, so tab i maps to page i.
                 // Swiping is off, so pages change only when code moves pagerState.
                 HorizontalPager(
                     count = tabs.size,
                     modifier = with(scope) {
                         Modifier.constrainAs(
                             pagerRef,
                             pagerConstraints(tabRowRef)
                         )
                     },
                     state = pagerState,
                     userScrollEnabled = false,
                     content = pagerContent(tabs)
                 )

                 // Re-run the layout when helper constraints changed during this composition
                 if (scope.helpersHashCode != helpersHashCode) {
                     // Fires only when the two hashes differ, so a pass with unchanged helpers
                     // asks for no extra layout.
                     onHelpersChanged()
                 }
             }
}
