package app.weather.alerts

import location.LocationId

/**
 * A daily-forecast push payload mapped for the notification, or Failed when it could not be read.
 */
sealed interface ForecastResult {
    data class Success2(
        val title: String,
        val name: String,
        val subtitle: String,
        val id: LocationId,
        val temperature: Temperature,
        val precipitation: Precipitation,
        val wind: String?,
    ) : ForecastResult {
        data class Temperature(val min: String?, val max: String?)

        data class Precipitation(val amount: String?, val phase: PrecipitationPhase) {
            enum class PrecipitationPhase { Rain, Snow, Sleet }
        }
    }

    data object Failed : ForecastResult
}
