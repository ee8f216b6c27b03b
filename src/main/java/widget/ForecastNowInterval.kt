/*
 * Current weather for a widget: a symbol id plus temperature and wind, serialized under a fixed
 * name.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.ForecastNowInterval")
data class ForecastNowInterval(
  val symbolId: String,
  val temperature: Temperature,
  val wind: Wind
)
