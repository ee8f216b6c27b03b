/*
 * Holds composable lambdas as values on a single object, so each composition reuses the same
 * instances instead of creating new ones. There is an empty slot, a snackbar renderer, and private
 * lambdas that wrap SettingsScaffold with fixed test content.
 */
package settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import yr.theme.YrTheme as AppTheme
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette

internal object SettingsScaffoldSingletons {

    /**
     * Use this for slots that must render nothing.
     */
    val emptyLambda: @Composable () -> Unit = {
    }

    /**
     * Only the message text of the SnackbarData is drawn; its action and dismiss parts are not
     * rendered.
     */
    val messageLambda: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            modifier = Modifier.padding(16.dp),
            containerColor = ColorPalette.instance.snackbarBackground()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets a long message take the remaining row width and
                // wrap, without stretching a short one.
                Text(
                    text = data.visuals.message,
                    modifier = Modifier.weight(1.0f, false),
                    color = ColorPalette.instance.snackbarText(),
                    style = AppTheme.typography.snackbarMessage
                )
            }
        }
    }

    private val testLambda: @Composable (PaddingValues) -> Unit = {
        Text(text = "test")
    }

    /**
     * Renders SettingsScaffold with content that ignores its padding and shows a fixed text.
     */
    private val previewLambda: @Composable () -> Unit =
        {
            SettingsScaffold(
                content = testLambda
            )
        }
}
