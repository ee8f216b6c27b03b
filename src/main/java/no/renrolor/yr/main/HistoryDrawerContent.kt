/*
 * Holds the navigation handler, scope and drawer state, and renders HistoryScreen inside the
 * drawer's column.
 */
package no.renrolor.yr.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.history.HistoryScreen

class HistoryDrawerContent(
    private val navigationIntent: (NavigationIntent) -> Unit,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) {
    @Composable
    fun ColumnScope.Content() {
        // The first argument is passed by position as the back action, so going back launches a
        // drawer close in scope.
        HistoryScreen(
            CloseDrawerOnBack(scope, drawerState),
            navigationIntent = navigationIntent,
        )
    }
}
