/*
 * One timestamped short-term precipitation reading with its display label.
 */
package widget

import app.forecast.model.LocalDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.NowCastPoint")
data class NowCastPoint(
  @Serializable(with = LocalDateTimeSerializer::class)
  val time: LocalDateTime,
  val label: String,
  val precipitationIntensity: Float
)
