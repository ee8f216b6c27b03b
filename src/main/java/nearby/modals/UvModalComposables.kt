/*
 * Groups composable preview pieces for the UV modal: a no-data placeholder, a card body and a
 * settings sample. The two public lambdas wrap private composables, so callers can pass them as
 * content slots without reaching the functions themselves. The settings sample renders UVModal
 * with sample data and shared no-op callbacks.
 */
package nearby.modals

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import app.overview.DataType
import app.overview.NearbyEvent
import uv.UVLink
import uv.UvState
import resources.R
import yr.theme.YrTheme as AppTheme

object UvModalComposables {

    /**
     * No-op callbacks that satisfy UVModal's URL, item and event parameters, so the sample reacts
     * to no input.
     */
    private val ignoreUrl: (String) -> Unit = {}
    private val ignoreItem: (DataType) -> Unit = {}
    private val ignoreIntent: (NearbyEvent) -> Unit = {}

    val placeholderLambda: @Composable () -> Unit = { PlaceholderPreview() }
    /**
     * Receives the caller's ColumnScope and hands it to CardPreview, which runs its row inside
     * that scope.
     */
    val cardLambda: @Composable (ColumnScope) -> Unit = { CardPreview(it) }
    private val settingsLambda: @Composable () -> Unit = { SettingsPreview() }

    @Composable
    private fun PlaceholderPreview() {
        // The noData string is the icon's content description, so screen readers announce it,
        // though nothing is printed.
        Icon(
            painterResource(R.drawable.warning),
            stringResource(R.string.noData),
            tint = AppColors.contentPrimary,
        )
    }

    @Composable
    private fun CardPreview(scope: ColumnScope) {
        with(scope) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The localized source label is joined with a fixed " dsa.no" suffix, so only the
                // label part is translated.
                Text(
                    stringResource(R.string.source) + " dsa.no",
                    Modifier.padding(end = 8.dp),
                    style = AppTheme.typography.body,
                )
                Icon(painterResource(R.drawable.sun), null, tint = AppColors.contentPrimary)
            }
        }
    }

    @Composable
    private fun SettingsPreview() {
        // Sample state: an empty UV list, a link whose second argument is "dsa.no", and true as
        // the third argument.
        UVModal(
            UvState.UvData(emptyList(), UVLink("", "dsa.no"), true),
            ignoreUrl,
            ignoreItem,
            ignoreIntent,
        )
    }
}
