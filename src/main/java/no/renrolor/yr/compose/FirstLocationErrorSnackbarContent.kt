/*
 * Shows snackbar data in a Material 3 Snackbar with a blue container, and white text and action.
 */
package no.renrolor.yr.compose

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import no.renrolor.yr.library.commonui.compose.theme.blue as Blue
import no.renrolor.yr.library.commonui.compose.theme.white as White

@Composable
fun FirstLocationErrorSnackbarContent(data: SnackbarData) {
    Snackbar(snackbarData = data, containerColor = Blue, contentColor = White, actionColor = White)
}
