/*
 * Wraps dismissBottomSheet as a no-argument callback. It holds the coroutine scope, sheet state
 * and visibility flag it was built with, so a sheet can be dismissed without passing those values
 * again.
 */
package no.renrolor.yr.feature.settings.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class SettingsViewDismissHandler(
    private val scope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dismissBottomSheet(
            scope,
            bottomSheetState,
            showBottomSheet
        )
    }
}
