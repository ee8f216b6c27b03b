/*
 * Packages a coroutine scope, a sheet state and a visibility flag as a () -> Unit, so code inside
 * the sheet can close it through a plain callback.
 */
package no.renrolor.yr.feature.settings.notification

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import no.renrolor.yr.feature.settings.main.dismissBottomSheet

/**
 * Dismisses the bottom sheet from within its content.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BottomSheetDismissAfterSelectionAction(
    private val scope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val showBottomSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Passes the three constructor values straight to dismissBottomSheet. The class keeps no
        // state of its own beyond them.
        dismissBottomSheet(scope, bottomSheetState, showBottomSheetState)
    }
}
