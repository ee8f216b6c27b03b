/*
 * Passes its scope, sheet state and visibility flag to dismissBottomSheet exactly as
 * SettingsViewDismissHandler does. Both callbacks therefore dismiss a sheet the same way through
 * one shared function.
 */
package no.renrolor.yr.feature.settings.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class SettingsViewNestedDismissHandler(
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
