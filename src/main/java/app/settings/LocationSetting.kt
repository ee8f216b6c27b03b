/*
 * A snapshot of whether location is on and which location permissions are held.
 */
package app.settings

data class LocationSetting(
    val locationIsOn: Boolean,
    val hasForegroundPermission: Boolean,
    val hasBackgroundPermission: Boolean
)
