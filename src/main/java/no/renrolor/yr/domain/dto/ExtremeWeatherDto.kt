package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

open class ExtremeWeatherDto {
    // Reads always go through the embedded wrapper; the stored value is only written.
    var notificationList: List<NotificationDto>? = null
        get() = wrapper?.notificationList

    /**
     * Only this class can assign wrapper; while it stays null, notificationList reads null.
     */
    @SerializedName("_embedded")
    var wrapper: ExtremeWeatherDtoWrapper? = null
        private set

    var incidentName: String = ""
}
