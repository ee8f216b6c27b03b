/*
 * One later forecast period for widget display: time text, symbol, temperature and whether it
 * falls today.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.ForecastLongInterval")
data class ForecastLongInterval(
  val timeText: String,
  val symbolId: String,
  val temperature: Temperature,
  val isToday: Boolean
)
