/*
 * Pairs the location setting with whether only coarse location permission is granted.
 */
package app.settings

data class LocationToggleBO(
    val locationSetting: LocationSetting,
    val hasOnlyCoarseLocationPermission: Boolean
)
