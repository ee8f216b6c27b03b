/*
 * Click callback that starts a coroutine in the held scope to open the drawer, returning without
 * waiting.
 */
package no.renrolor.yr.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenDrawerOnClick(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = OpenDrawerAction(drawerState))
    }
}
