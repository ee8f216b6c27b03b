/*
 * Holds a list of UV widget entries, each pairing a numeric severity and UV index with display
 * labels and a local time.
 */
package widget

import app.forecast.model.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.UVWidgetBO")
data class UVWidgetBO(
    val items: List<Item>,
) {

    /**
     * The time field goes through LocalDateTimeSerializer because kotlinx.serialization has no
     * built-in serializer for LocalDateTime.
     */
    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.UVWidgetBO.Item")
    data class Item(
        val severityLabel: String,
        val severityLabelWithHour: String,
        val severityNumber: Int,
        @Serializable(with = LocalDateTimeSerializer::class)
        val time: LocalDateTime,
        val label: String,
        val uvIndex: Float
    )
}
