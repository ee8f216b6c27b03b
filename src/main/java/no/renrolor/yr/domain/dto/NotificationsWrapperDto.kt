/*
 * Unwraps the JSON _embedded object into notifications and keeps a transient expiry date that is
 * assigned outside parsing.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationsWrapperDto (
        @SerializedName("_embedded") val notifications: NotificationsDto? = null
) : Serializable {
    @Transient var expiresHeader: java.util.Date? = null
}
