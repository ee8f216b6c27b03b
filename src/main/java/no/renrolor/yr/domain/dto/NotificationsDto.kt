/*
 * Holds the notifications list from JSON, which defaults to an empty list when the key is absent.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationsDto (
        @SerializedName("notifications") val notifications: List<NotificationDto> = arrayListOf()
) : Serializable
