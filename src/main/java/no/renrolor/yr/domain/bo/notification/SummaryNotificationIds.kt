/*
 * Defines constant string keys matching the flattened fields of DailyForecastBO.Success, such as
 * minTemp and precipitationPhase; being const, they are inlined at compile time.
 */
package no.renrolor.yr.domain.bo.notification

object SummaryNotificationIds {
    const val wind: String = "wind"
    const val minTemp: String = "minTemp"
    const val maxTemp: String = "maxTemp"
    const val precipitationPhase: String = "precipitationPhase"
    const val precipitation: String = "precipitation"
    const val body: String = "body"
    const val locationId: String = "locationId"
    const val title: String = "title"
}
