/*
 * Serializable widget data that carries one status: either a list of nowcast points or a
 * next-precipitation status text with a symbol id. The fixed serial names keep the encoded form
 * independent of this Kotlin package.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.PrecipitationWidgetBO")
data class PrecipitationWidgetBO(
  val status: Status,
) {
  @Serializable
  @SerialName("no.renrolor.yr.domain.bo.widget.PrecipitationWidgetBO.Status")
  sealed interface Status {
    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.PrecipitationWidgetBO.Status.NowCast")
    data class NowCast(
      val points: List<NowCastPoint>,
    ) : Status

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.PrecipitationWidgetBO.Status.NextPrecipitation")
    data class NextPrecipitation(
      val status: String,
      val symbolId: String,
    ) : Status
  }

  companion object
}
