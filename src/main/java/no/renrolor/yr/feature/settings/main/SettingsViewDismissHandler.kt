package no.renrolor.yr.feature.settings.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

private class SettingsViewDismissHandler(
    private val scope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    /**
     * Passes the sheet state and the visibility flag to dismissBottomSheet, launched in the given
     * scope.
     */
    override fun invoke() {
        scope.dismissBottomSheet(
            bottomSheetState,
            showBottomSheet
        )
    }
}
