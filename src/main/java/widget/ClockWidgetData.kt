/*
 * Holds a clock widget's content: optional time text, a 24-hour flag, the current interval and
 * later intervals.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.ClockWidgetBO")
data class ClockWidgetData(
  val localTime: String?,
  val timeOffset: String?,
  val is24HourFormat: Boolean,
  val nowInterval: ForecastNowInterval,
  val longIntervals: List<ForecastLongInterval>
)
