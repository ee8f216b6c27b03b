/*
 * Shows a Material 3 alert dialog that asks the user to grant background location access. It has a
 * location icon, a title, body text and one confirm button, all styled from YrTheme. The dialog
 * holds no state, so the caller decides both outcomes: the confirm button calls onGiveAccessClick,
 * and a dismiss request calls onDismiss. It stays on screen for as long as the caller keeps
 * composing it.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun RequestBackgroundPermissionDialog(
    onDismiss: () -> Unit,
    onGiveAccessClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // No dismissButton is passed, so the user can decline only through onDismissRequest, for
    // example by tapping outside the dialog or pressing back.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onGiveAccessClick) {
                // All the dialog's wording comes from this module's string resources, so it is
                // resolved for the current locale when the dialog is composed.
                Text(
                    text = stringResource(id = R.string.onboarding_background_location_access_dialog_give_access_button)
                )
            }
        },
        containerColor = YrTheme.colors.surface,
        icon = {
            Icon(
                imageVector = Icons.Default.LocationOn,
                contentDescription = null
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.onboarding_background_location_access_dialog_title),
                style = YrTheme.typography.h3
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.onboarding_background_location_access_dialog_body),
                style = YrTheme.typography.text4
            )
        }
    )
}

@NorwegianPreview
@Composable
private fun RequestBackgroundPermissionDialogPreview() {
    YrComposableTheme(false) {
        // The modifier is left at its default, so the preview shows the dialog with no extra
        // layout.
        RequestBackgroundPermissionDialog(
            onGiveAccessClick = {},
            onDismiss = {}
        )
    }
}
