/*
 * Suspending block shaped for launch that closes the drawer; its scope argument goes unused.
 */
package no.renrolor.yr.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class CloseDrawerSheetAction(
    private val drawerState: DrawerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
