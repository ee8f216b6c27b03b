/*
 * Serializable summary of one forecast day for a widget: day of year, title, temperature range and
 * symbol ids.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.ForecastDayInterval")
data class ForecastDayInterval(
    val dayOfYear: Int,
    val title: String,
    val maxTemp: Temperature,
    val minTemp: Temperature,
    val symbolIds: List<String>,
)
