/*
 * Bundles a coroutine scope, a sheet state and a visibility flag into an object that can be passed
 * wherever a plain () -> Unit callback is expected.
 */
package no.renrolor.yr.feature.settings.notification

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import no.renrolor.yr.feature.settings.main.dismissBottomSheet

/**
 * Dismisses the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BottomSheetDismissAction(
    private val scope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val showBottomSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Hands all three constructor values to dismissBottomSheet unchanged. No other state is
        // kept or modified here.
        dismissBottomSheet(scope, bottomSheetState, showBottomSheetState)
    }
}
