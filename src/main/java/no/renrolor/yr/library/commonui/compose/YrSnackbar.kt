/*
 * Shows the snackbars queued in a SnackbarHostState with the app's information styling.
 * YrSnackBarInfo hosts them and wraps each one in a transparent, horizontally padded surface that
 * also clears the navigation bar. It then hands the data to YrInformationSnackBar, which draws the
 * message and the optional action.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Nothing appears until the caller shows a snackbar through hostState, for example with
 * showSnackbar. Each shown entry is rendered by the lambda below.
 */
@Composable
fun YrSnackBarInfo (hostState: SnackbarHostState) {
    SnackbarHost(
        hostState = hostState,
        snackbar = { snackbarData: SnackbarData ->
            Surface(
                modifier = Modifier
                    .wrapContentSize()
                    .background(color = Color.Transparent)
                    .padding(start = 16.dp, end = 16.dp, bottom = 0.dp)
                    .navigationBarsPadding(),
                color = Transparent,
            ) {
                // The 4 dp vertical padding spaces the snackbar inside the outer surface. That
                // surface's bottom padding is zero, so only the navigation bar inset lifts it.
                YrInformationSnackBar(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(color = Color.Transparent)
                        .padding(horizontal = 0.dp, vertical = 4.dp),
                    data = snackbarData
                )
            }
        }
    )
}

/**
 * The information snackbar: the message in the theme's surface colours, with the action, if the
 * data has one, as a text button that performs it.
 */
@Composable
fun YrInformationSnackBar(modifier: Modifier = Modifier, data: SnackbarData) {
    // The label is read once, so the null check and the button text see the same value. A null
    // label leaves the snackbar with no action slot.
    val actionLabel = data.actionLabel
    // Tapping the button calls performAction, which resumes the pending showSnackbar with an
    // action-performed result.
    Snackbar(
        modifier = modifier,
        backgroundColor = YrTheme.colors.surface,
        contentColor = YrTheme.colors.onSurface,
        action = actionLabel?.let { label ->
            { TextButton(onClick = { data.performAction() }) { Text(text = label, color = YrTheme.colors.themeBlue) } }
        },
    ) {
        Text(text = data.message, style = YrTheme.typography.text5)
    }
}
