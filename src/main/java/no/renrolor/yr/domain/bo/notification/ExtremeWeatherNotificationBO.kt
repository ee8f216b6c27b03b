/*
 * Represents an extreme-weather result as either a list of notifications, each with title,
 * subtitle and url, or the field-less NoExtremeWeather object.
 */
package no.renrolor.yr.domain.bo.notification

sealed class ExtremeWeatherNotificationBO {
    data class ExtremeWeatherNotifications(
        val extremeNotifications: List<ExtremeWeatherNotification>
    ) : ExtremeWeatherNotificationBO()

    data object NoExtremeWeather : ExtremeWeatherNotificationBO()

    data class ExtremeWeatherNotification(
        val title: String,
        val subTitle: String,
        val url: String
    )
}
