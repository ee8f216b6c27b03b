/*
 * Holds two composable lambdas as single shared instances. One shows VersionTooOldScreen with an
 * empty callback. The other draws a centred download label.
 */
package app.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.colors.YrColors
import yr.theme.YrTheme
import no.renrolor.yr.R

object VersionTooOldComposableSingletons {

  /**
   * The callback passed to VersionTooOldScreen does nothing, so any action it reports is dropped
   * here.
   */
  val lambda: @Composable () -> Unit = {
    VersionTooOldScreen {}
  }

  /**
   * The RowScope receiver matches the content slot of Material buttons. fillMaxWidth together with
   * TextAlign.Center centres the label across the full button width.
   */
  val textButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.download),
      color = YrColors.colorButtonDefaultAccentForeground,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      style = YrTheme.typography.header
    )
  }
}
