/*
 * Represents widget content as exactly one of a text string, now-cast points, or a not-available
 * marker, encoded polymorphically.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName is written as the type discriminator, so changing one stops earlier encoded data
 * from decoding.
 */
@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.AutoTextOrNowCast")
sealed interface AutoTextOrNowCast {

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.AutoTextOrNowCast.AutoText")
    data class AutoText(val autoText: String) : AutoTextOrNowCast

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.AutoTextOrNowCast.NowCast")
    data class NowCast(val nowcastPoints: List<NowCastPoint>) : AutoTextOrNowCast

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.AutoTextOrNowCast.NotAvailable")
    object NotAvailable : AutoTextOrNowCast
}
