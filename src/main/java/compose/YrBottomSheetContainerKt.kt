/*
 * Wraps Material 3's ModalBottomSheet so that a system back press, a dismiss request and the
 * content's own back action all go through one path. That path hides the sheet with animation and
 * only then tells the caller. Each route calls dismissBottomSheet, which launches
 * sheetState.hide() in a coroutine scope tied to composition. When that job completes, onDismissed
 * is called only if the sheet is no longer visible. By default the sheet skips the partly expanded
 * state. Its content also removes the navigation bar shadow from the dialog window that hosts it.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import app.ui.colors.YrColors
import extensions.RemoveNavigationBarShadow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * content receives an onBack callback that runs the same hide-then-notify dismissal as the back
 * button.
 */
@Composable
fun YrBottomSheetContainer(
    onDismissed: () -> Unit,
    backgroundColor: Color = YrColors.colorBackgroundElevated,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    dragHandle: @Composable () -> Unit = YrBottomSheetContainerComposables.internalSheetContentLambda,
    content: @Composable (onBack: () -> Unit) -> Unit
) {
    val darkTheme = isSystemInDarkTheme()
    val scope = rememberCoroutineScope()

    // Back is intercepted only while the sheet is visible, so once the sheet is hidden the press
    // goes to the next handler.
    BackHandler(enabled = sheetState.isVisible) {
        hideSheetOnBack(scope, sheetState, onDismissed)
    }

    ModalBottomSheet(
        onDismissRequest = {
            hideSheetOnDismiss(scope, sheetState, onDismissed)
        },
        containerColor = backgroundColor,
        dragHandle = dragHandle,
        sheetState = sheetState,
        // Light system bar appearance unless the system is in dark theme
        properties = ModalBottomSheetProperties(!darkTheme, !darkTheme),
        content = {
            modalBottomSheetContent(
                scope = scope,
                sheetState = sheetState,
                onDismissed = onDismissed,
                content = content
            )
        }
    )
}

private fun dismissBottomSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissed: () -> Unit
) {
    // invokeOnCompletion runs after the hide finishes, fails or is cancelled, so the visibility
    // check in onDismissFailed decides whether the dismissal counts.
    scope.launch { sheetState.hide() }.invokeOnCompletion { e ->
        onDismissFailed(sheetState, onDismissed, e)
    }
}

private fun onDismissFailed(
    sheetState: SheetState,
    onDismissed: () -> Unit,
    e: Throwable?
) {
    // Only report the dismissal once the sheet is no longer visible
    if (!sheetState.isVisible) {
        onDismissed()
    }
}

private fun hideSheetOnDismiss(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissed: () -> Unit
) {
    dismissBottomSheet(scope, sheetState, onDismissed)
}

private fun hideSheetOnBack(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissed: () -> Unit
) {
    dismissBottomSheet(scope, sheetState, onDismissed)
}

/**
 * Gets the window of the dialog hosting the sheet through the view's parent; if that parent is not
 * a DialogWindowProvider, the shadow step is skipped.
 */
@Composable
private fun ColumnScope.modalBottomSheetContent(
    content: @Composable (onBack: () -> Unit) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissed: () -> Unit
) {
    (LocalView.current.parent as? DialogWindowProvider)?.window?.RemoveNavigationBarShadow()

    content { hideSheetOnBack(scope, sheetState, onDismissed) }
}
