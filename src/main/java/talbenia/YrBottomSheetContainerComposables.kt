package talbenia

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

internal object YrBottomSheetContainerComposables {
    @Composable
    private fun sheetContent() {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * The sheet content is only the Material drag handle, with no body.
     */
    val internalSheetContentLambda: @Composable () -> Unit = { sheetContent() }
}
