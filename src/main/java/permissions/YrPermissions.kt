/*
 * Holds one immutable, value-compared snapshot of location, background-location, location-service
 * and notification permission flags.
 */
package permissions

data class PermissionStatus(
    val hasLocationPermission: Boolean,
    val hasOnlyCoarseLocationPermission: Boolean,
    val hasBackgroundLocationPermission: Boolean,
    val needsBackgroundPermission: Boolean,
    val isLocationServiceOn: Boolean,
    val hasPostNotificationPermission: Boolean
)
