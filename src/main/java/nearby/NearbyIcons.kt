package nearby

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object NearbyIcons {
    val bathingSpot = R.drawable.ic_water_temperature
    val infoIcon = R.drawable.ic_info
    val linkIcon = R.drawable.ic_link
    val moonIcon = R.drawable.icon_moon
    val tideHighIcon = R.drawable.ic_tide_high
    val tideLowIcon = R.drawable.ic_tide_low
}
