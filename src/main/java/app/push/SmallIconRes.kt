package app.push

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object SmallIconRes {
    val notification = R.drawable.ic_notification
    val notificationIcon = R.drawable.ic_notification
    val rain = R.drawable.ic_precipitation
    val snow = R.drawable.icon_snow
    val temperatureHigh = R.drawable.ic_max_temperature
    val temperatureLow = R.drawable.ic_min_temperature
    val wind = R.drawable.ic_wind
}
