/*
 * Holds two stored composable lambdas: a row-scoped text showing the OK string, and the
 * empty-locations screen called with fixed text and a callback that does nothing.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.feature.widgets.R

object ComposableSingletonsWidgetEmptyLocationsScreenKt {
  /**
   * Needs a RowScope receiver, so it can only be placed inside a row-based slot.
   */
  internal val `lambda-1`:
      @Composable
      (RowScope.() -> Unit) =
      {
          Text(stringResource(R.string.ok))
      }

  internal val `lambda-2`:
      @Composable
      (() -> Unit) =
      {
          WidgetEmptyLocationsScreen("Tomt her!", {})
      }

}
