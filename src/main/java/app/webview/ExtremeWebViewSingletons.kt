/*
 * Holds one composable lambda that draws the navigation arrow icon, labelled as close and tinted
 * with the base text colour, for the web screen's top bar.
 */
package app.webview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import no.renrolor.yr.R

internal object ExtremeWebViewSingletons {
  val lambda: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.icon_arrow_navigation_24dp),
      contentDescription = stringResource(R.string.accessibility_close),
      tint = YrColors.colorTextBase
    )
  }
}
