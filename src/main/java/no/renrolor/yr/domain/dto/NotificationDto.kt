package no.renrolor.yr.domain.dto

import java.io.Serializable

open class NotificationDto: Serializable {
    var title: String? = null
        private set
    /**
     * id and description default to empty strings, while title defaults to null.
     */
    val id: String = ""
    val description: String = ""
    // Read by NotificationUtil (ISO date-times as served; areas by their description)
    val onset: String? = null
    val effective: String? = null
    val ending: String? = null
    val areas: List<AreasDto> = emptyList()
    val eventType: EventTypeDto = EventTypeDto.Unknown
    val severity: Severity = Severity.Unknown
    // Read by the MVP app's NotificationItemView
    val images: List<ImageDto> = emptyList()
    val geographicDomain: String? = null
    val consequences: String? = null
    val instruction: String? = null
}
