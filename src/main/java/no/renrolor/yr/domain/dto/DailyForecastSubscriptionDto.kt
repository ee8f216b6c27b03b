/*
 * Describes a daily forecast subscription by hour, time zone, location and current-location flag.
 */
package no.renrolor.yr.domain.dto

data class DailyForecastSubscriptionDto(
  val hour: Int,
  val timeZone: String,
  val locationId: String,
  val isCurrentLocation: Boolean,
)
