package app.analytics2

import app.resources.R

/** String resources the notification settings cards name. */
object Strings {
    val notificationsOff: Int = R.string.setting_off
    val morning: Int = R.string.morning
    val aurora: Int = R.string.aurora
    val noLocations: Int = R.string.no_locations
    val addLocationHint: Int = R.string.notification_location_description
}
