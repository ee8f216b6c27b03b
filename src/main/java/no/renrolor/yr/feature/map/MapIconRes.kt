/*
 * Collects the drawable ids used for map icons and legends, so layer rows and panels read them
 * from one place. Some names share a drawable: oceanTemperature and seaTemperature both point to
 * the water temperature icon.
 */
package no.renrolor.yr.feature.map

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object MapIconRes {
    val close = R.drawable.close
    val ic_info = R.drawable.ic_info
    val lightningLegendHeader = R.drawable.lightning
    val lightningLegendScale = R.drawable.lightning_legend_scale
    val mapPin = R.drawable.icon_location
    val oceanTemperature = R.drawable.ic_water_temperature
    val precipitation = R.drawable.ic_precipitation
    val seaTemperature = R.drawable.ic_water_temperature
    val temperature = R.drawable.icon_temperature
    val wind = R.drawable.icon_wind
    val windDirection = R.drawable.wind_direction_arrow
    val windLegend = R.drawable.ic_wind
}
