/*
 * Exposes the Material 3 default bottom-sheet drag handle as a composable lambda, keeping the
 * wrapping function private.
 */
package compose

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

internal object YrBottomSheetContainerComposables {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun sheetContent() {
        BottomSheetDefaults.DragHandle()
    }

    val internalSheetContentLambda: @Composable () -> Unit = { sheetContent() }
}
