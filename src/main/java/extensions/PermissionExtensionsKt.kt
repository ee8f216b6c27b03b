/*
 * Reads location permission results and launches permission requests through Compose launchers,
 * skipping requests the running Android version lacks.
 */
package extensions

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher

fun Map<String, Boolean>.hasLocationPermission(): Boolean {
    val hasFineLocation = getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
    val hasCoarseLocation = getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)

    // Either grant is enough, and a permission absent from the map counts as false.
    return hasFineLocation || hasCoarseLocation
}

fun ManagedActivityResultLauncher<String, Boolean>.addBackgroundLocationPermission() {
    // Background location exists only from Android 10 (Q); on older versions nothing is launched.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}

fun ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>.requestLocationPermissions() {
    launch(arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    ))
}

fun ManagedActivityResultLauncher<String, Boolean>.addNotificationPermission() {
    // Notification permission requests start at Android 13.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
