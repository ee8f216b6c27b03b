/*
 * Serializable small-widget data holding a list of long forecast intervals under a fixed serial
 * name.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.SmallWidgetBO")
data class SmallWidgetBO(
  val intervals: List<ForecastLongInterval>,
) {
  companion object
}
