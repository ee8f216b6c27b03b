/*
 * Holds the "notifications" list read from the embedded JSON object, defaulting to empty.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class ExtremeWeatherDtoWrapper(
    @SerializedName("notifications")
    val notificationList: List<NotificationDto> = emptyList(),
)
