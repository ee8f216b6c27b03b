/*
 * Supplies one composable lambda that draws a Material 3 Snackbar for each SnackbarData. Data
 * whose visuals are YrSnackbarVisuals takes its colors from those visuals, and Material defaults
 * fill in any null action colors. All other data takes its colors from the app's style dictionary
 * palette.
 */
package app.main2

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.runtime.Composable
import app.snackbar.YrSnackbarVisuals
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette

object ComposableSingletons {
    /**
     * Because the lambda lives in an object, every caller gets the same lambda instance.
     */
    val lambda: @Composable (SnackbarData) -> Unit = { data -> YrMainScreenContent(data) }
}

@Composable
private fun YrMainScreenContent(data: SnackbarData) {
    val visuals = data.visuals
    // The smart cast on the local val lets the first branch read the YrSnackbarVisuals color
    // properties directly.
    when (visuals) {
        is YrSnackbarVisuals -> Snackbar(
            snackbarData = data,
            containerColor = visuals.containerColor,
            contentColor = visuals.contentColor,
            actionColor = visuals.actionColor ?: SnackbarDefaults.actionColor,
            actionContentColor = visuals.actionContentColor ?: SnackbarDefaults.actionContentColor,
            dismissActionContentColor = visuals.dismissActionContentColor ?: SnackbarDefaults.dismissActionContentColor,
        )

        else -> {
            // Snackbars without custom visuals use the app palette
            with(ColorPalette) {
                // This call passes no actionContentColor, so Snackbar falls back to its own
                // default for that color.
                Snackbar(
                    snackbarData = data,
                    containerColor = containerColor,
                    contentColor = contentColor,
                    actionColor = actionColor,
                    dismissActionContentColor = dismissActionContentColor,
                )
            }
        }
    }
}
