/*
 * Shows a location permission alert dialog with the base background color. Its confirm button
 * calls onConfirm, and a dismiss request calls onDismiss. The icon, title, message and button text
 * are shared lambdas from LocationPermissionDialogSingletons.
 */
package compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.colors.YrColors as AppColors

@Composable
fun LocationPermissionDialog(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // The dialog has no dismiss button, so closing it without confirming always goes through
    // onDismissRequest.
    AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { confirmButtonContent(onConfirm) },
            modifier = modifier,
            icon = LocationPermissionDialogSingletons.lambdaIcon,
            title = LocationPermissionDialogSingletons.lambdaTitle,
            text = LocationPermissionDialogSingletons.lambdaMessage,
            containerColor = AppColors.colorBackgroundBase,
    )
}

@Composable
private fun confirmButtonContent(onConfirm: () -> Unit) {
    // The test tag lets UI tests find and click the confirm button.
    TextButton(
            onClick = onConfirm,
            modifier = Modifier.testTag("LocationPermissionDialogConfirmButton"),
            content = LocationPermissionDialogSingletons.lambdaTextButton,
    )
}
