/*
 * Assembles the Yr top bar from view-model state and callbacks for the drawer, search, warnings
 * and location info. Content reads two State values, then builds the handlers and passes
 * everything to YrTopBar.
 */
package no.renrolor.yr.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import no.renrolor.yr.domain.bo.topbar.TopBarBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.topbar.TopBarViewModel
import no.renrolor.yr.topbar.YrTopBar

class TopBarContent(
    private val topBarViewModel: TopBarViewModel,
    private val navigationIntent: (NavigationIntent) -> Unit,
    private val showLocationInfo: MutableState<Boolean>,
    private val topBarBO: State<TopBarBO>,
    private val locationChanged: State<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState,
) {
    @Composable
    fun Content() {
        // Reading .value here makes this composable recompose when the top bar data or the
        // location-changed flag changes.
        val bo = topBarBO.value
        val changed = locationChanged.value
        // These two handlers are rebuilt on every recomposition because they are not remembered.
        val intentHandler = TopBarIntentHandler(topBarViewModel)
        val onOpenDrawer = OpenDrawerOnClick(coroutineScope, drawerState)
        // Kept across recompositions and rebuilt only when the navigationIntent instance changes.
        val onOpenSearch = remember(navigationIntent) {
            OpenSearchAction(navigationIntent)
        }
        // Keyed on the MutableState object itself, so flipping its value does not rebuild the
        // toggle.
        val onToggleLocationInfo = remember(showLocationInfo) {
            ToggleLocationInfoAction(showLocationInfo)
        }
        val onOpenWarnings = remember(navigationIntent) {
            OpenWarningAction(navigationIntent)
        }

        YrTopBar(
            topAppBarBO = bo,
            locationChanged = changed,
            intentHandler = intentHandler,
            onClickOpenDrawer = onOpenDrawer,
            onOpenSearch = onOpenSearch,
            onToggleLocationInfo = onToggleLocationInfo,
            onClickWarning = onOpenWarnings,
        )
    }
}
