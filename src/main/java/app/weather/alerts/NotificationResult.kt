package app.weather.alerts

import location.LocationId

/**
 * An aurora push payload mapped for the notification, or Failed when it could not be read.
 */
sealed interface NotificationResult {
    data class Success2(
        val title: String,
        val locationId: LocationId,
        val symbolCode: String,
        val location: String,
        val temperature: String,
    ) : NotificationResult

    data object Failed : NotificationResult
}
