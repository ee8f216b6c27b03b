/*
 * Always draws the given content, and while showDialog is true also shows a location permission
 * dialog whose confirm action calls onGoToAppSettings.
 */
package app.compose2

import androidx.compose.runtime.Composable
import compose.LocationPermissionDialog

@Composable
fun LocationPermissionsCheck(
    showDialog: Boolean,
    onGoToAppSettings: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    content()
    if (showDialog) {
        LocationPermissionDialog(
            onConfirm = onGoToAppSettings,
            onDismiss = onDismiss
        )
    }
}
