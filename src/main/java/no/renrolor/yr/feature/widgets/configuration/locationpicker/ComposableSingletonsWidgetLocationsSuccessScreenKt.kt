/*
 * Holds one stored composable lambda that renders the location-picker success screen with a fixed
 * title and five sample locations. Its callback does nothing, so picking an entry has no effect
 * here.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO

object ComposableSingletonsWidgetLocationsSuccessScreenKt {
  /**
   * The entries cover the visible variants: the first has the current-location icon, the second is
   * the only one whose boolean flag is true, and the last three have no icon and a false flag.
   * Every pick intent is built from the same fixed arguments, so picks cannot be told apart.
   */
  internal val `lambda-1`:
      @Composable
      (() -> Unit) =
      {
          WidgetLocationsSuccessScreen(WidgetLocationBO(
              "Velg sted",
              listOf(WidgetLocationBO.Location(
                  "Snippen",
                  WidgetLocationBO.IconTypes.CurrentLocation,
                  false,
                  WidgetLocationBO.PickLocationIntent(0, "")
              ), WidgetLocationBO.Location(
                  "Snippen",
                  WidgetLocationBO.IconTypes.None,
                  true,
                  WidgetLocationBO.PickLocationIntent(0, "")
              ), WidgetLocationBO.Location(
                  "Snippen",
                  WidgetLocationBO.IconTypes.None,
                  false,
                  WidgetLocationBO.PickLocationIntent(0, "")
              ), WidgetLocationBO.Location(
                  "Snippen",
                  WidgetLocationBO.IconTypes.None,
                  false,
                  WidgetLocationBO.PickLocationIntent(0, "")
              ), WidgetLocationBO.Location(
                  "Snippen",
                  WidgetLocationBO.IconTypes.None,
                  false,
                  WidgetLocationBO.PickLocationIntent(0, "")
              ))
          ), {})
      }

}
