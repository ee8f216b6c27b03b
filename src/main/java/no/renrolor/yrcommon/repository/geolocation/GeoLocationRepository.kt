/*
 * Finds the device position as a GeoLocation using the Google Play services fused location
 * provider. getGeoLocation reads permissions from PlatformService and provider states from
 * LocationManager. It then returns a cached last-known fix if that fix is recent and accurate
 * enough, and otherwise runs a scan. The scan tries a one-shot current-location request and then a
 * stream of updates, at balanced or high-accuracy priority depending on which providers are on.
 * Each Play services task is wrapped in a callbackFlow and read with first(), so each call
 * suspends until one value or a timeout. checkGeoLocationSettings separately asks SettingsClient
 * whether the balanced update request can be met.
 */
package no.renrolor.yrcommon.repository.geolocation

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation
import no.renrolor.yrcommon.platforminterface.PlatformService
import timber.log.Timber

/**
 * Has no mutable fields; each method builds its own requests, flows and listeners.
 */
@Singleton
class GeoLocationRepository @Inject constructor(
    internal val client: FusedLocationProviderClient,
    internal val settingsClient: SettingsClient,
    private val locationManager: LocationManager,
    private val platformService: PlatformService,
) {

    /**
     * Returns NoPermission, a valid last-known Location, or a freshly scanned Location. When the
     * scan finds nothing accurate, it returns whatever the last-known lookup gave, which may be a
     * stale or inaccurate Location or NoGeoLocation.
     */
    @Suppress("ReturnCount")
    suspend fun getGeoLocation(forceUpdate: Boolean = false, isBackgroundRequest: Boolean = false): GeoLocation {
        // Only the first emitted permission snapshot is used, so permission changes during the
        // call have no effect on it.
        val permission = platformService.permission().first()
        val hasLocationPermission = permission.hasLocationPermission
        val hasBackgroundLocationPermission = permission.hasBackgroundLocationPermission

        // At least foreground permission is required and if a background permission is requested - that should also be granted
        if (!hasLocationPermission || (isBackgroundRequest && !hasBackgroundLocationPermission))
            return GeoLocation.NoPermission

        // Coarse-only permission keeps GPS off below and relaxes the accuracy limit from 1 000 to
        // 2 500.
        val hasOnlyCoarseLocation = permission.hasOnlyCoarseLocationPermission

        var hasGPSEnabled = false
        // If the GPS check throws, both flags stay false; if only the network check throws, GPS
        // keeps its value. Cancellation is rethrown so the coroutine still stops.
        val hasNetworkEnabled = try {
            hasGPSEnabled = (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !hasOnlyCoarseLocation)
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            false
        }

        val lastKnownLocation = getLastKnownLocation()
        // Example with fine permission: a fix 2 minutes old with accuracy 800 is returned when
        // forceUpdate is false. With forceUpdate it must be under 1 minute and under 500, so the
        // same fix leads to a scan.
        if (lastKnownLocation is GeoLocation.Location && isLocationValid(lastKnownLocation, forceUpdate, hasOnlyCoarseLocation))
            return lastKnownLocation

        // Fall back to the last known location when the scan finds no location
        return getLocationScan(hasNetworkEnabled, hasGPSEnabled, hasOnlyCoarseLocation) as? GeoLocation.Location
            ?: lastKnownLocation
    }

    suspend fun checkGeoLocationSettings(): ResolvableApiException? =
        getGeoLocationSettingsFlow(getBalancedLocationUpdatesRequest()).first()

    private suspend fun getLastKnownLocation(): GeoLocation = getLastKnownLocationFlow().first()

    /**
     * Balanced priority is tried first whenever the network provider is on, and GPS is used as a
     * second try or as the sole provider. With neither provider on, a balanced request is still
     * attempted. With both on and no accurate fix, the worst case waits 15 + 15 + 20 + 20 = 70
     * seconds.
     */
    private suspend fun getLocationScan(hasNetworkEnabled: Boolean, hasGPSEnabled: Boolean, hasOnlyCoarseLocation: Boolean): GeoLocation {
        try {
            when {
                hasNetworkEnabled && hasGPSEnabled -> {
                    val balancedResult = getCurrentLocationBalanced(hasOnlyCoarseLocation)
                    if (balancedResult is GeoLocation.Location)
                        return balancedResult

                    return getCurrentLocationGPS()
                }

                hasNetworkEnabled -> return getCurrentLocationBalanced(hasOnlyCoarseLocation)
                hasGPSEnabled -> return getCurrentLocationGPS()
                else -> return getCurrentLocationBalanced(hasOnlyCoarseLocation)
            }
        } catch (t: Throwable) {
            // Other failures are logged and become NoGeoLocation, so getGeoLocation falls back to
            // the last-known result.
            if (t is CancellationException) throw t
            Timber.e("Failed to get current location")
        }

        return GeoLocation.NoGeoLocation
    }

    /**
     * Runs only when GPS is usable, which requires fine permission, so the fine accuracy limit is
     * passed. Each of the two steps is limited to 20 seconds.
     */
    private suspend fun getCurrentLocationGPS(): GeoLocation {
        val currentLocationRequest = getGPSCurrentLocationRequest()
        val currentLocation = getCurrentLocation(GPS_TIMEOUT_IN_SECONDS, currentLocationRequest, false)
        if (currentLocation is GeoLocation.Location)
            return currentLocation

        val locationUpdatesRequest = getGPSLocationUpdatesRequest()
        return getLocationViaUpdates(GPS_TIMEOUT_IN_SECONDS, locationUpdatesRequest, false)
    }

    /**
     * Same two steps at balanced priority with 15-second limits; the coarse flag selects the 2 500
     * limit when only coarse permission is held.
     */
    private suspend fun getCurrentLocationBalanced(hasOnlyCoarseLocation: Boolean): GeoLocation {
        val currentLocationRequest = getBalancedCurrentLocationRequest()
        val currentLocation = getCurrentLocation(BALANCED_TIMEOUT_IN_SECONDS, currentLocationRequest, hasOnlyCoarseLocation)
        if (currentLocation is GeoLocation.Location)
            return currentLocation

        val locationUpdatesRequest = getBalancedLocationUpdatesRequest()
        return getLocationViaUpdates(BALANCED_TIMEOUT_IN_SECONDS, locationUpdatesRequest, hasOnlyCoarseLocation)
    }

    /**
     * A null last location and a task failure both become NoGeoLocation, so first() receives a
     * value in either outcome.
     */
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocationFlow(): Flow<GeoLocation> =
        callbackFlow {
            try {
                client.lastLocation
                    .addOnSuccessListener { trySend(it?.asGeoLocation() ?: GeoLocation.NoGeoLocation) }
                    .addOnFailureListener {
                        Timber.e(it, "Failed to get last location from FusedLocationProvider")
                        trySend(GeoLocation.NoGeoLocation)
                    }
                // Keeps the channel open for the asynchronous listeners; first() cancels the flow
                // once a value arrives.
                awaitClose()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Registering the listeners may throw; close the flow instead of crashing
                Timber.e(e, "Failed to get last location from FusedLocationProvider")
                // Closing with the exception makes the collecting first() throw it.
                close(e)
            }
        }

    @SuppressLint("MissingPermission")
    private fun getCurrentLocationFlow(currentLocationRequest: CurrentLocationRequest): Flow<GeoLocation> =
        callbackFlow {
            try {
                // The one-shot task sends at most one value. A null result is sent as
                // NoGeoLocation, and a failure sends nothing. In both cases, and also for a fix
                // above the accuracy limit, getCurrentLocation waits out its timeout and returns
                // NoGeoLocation.
                client.getCurrentLocation(currentLocationRequest, null)
                    .addOnSuccessListener { trySend(it?.asGeoLocation() ?: GeoLocation.NoGeoLocation) }
                    .addOnFailureListener {
                        Timber.e(it, "Failed to get current location from FusedLocationProvider")
                    }
                awaitClose()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Registering the listeners may throw; close the flow instead of crashing
                Timber.e(e, "Failed to get current location from FusedLocationProvider")
                close(e)
            }
        }

    @SuppressLint("MissingPermission")
    private fun getLocationViaUpdatesFlow(locationRequest: LocationRequest): Flow<GeoLocation> =
        callbackFlow {
            // Sends every non-null location in a batch; the collector's filter picks the first
            // accurate one.
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.locations.forEach {
                        if (it != null)
                            trySend(it.asGeoLocation())
                    }
                }
            }

            try {
                // Updates are delivered on the main looper. A registration failure sends
                // NoPermission, which the filter in getLocationViaUpdates skips, so that case also
                // ends at the timeout.
                client.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper()).addOnFailureListener {
                    trySend(GeoLocation.NoPermission)
                }

                // Removes the callback when collection is cancelled, which stops updates once
                // first() returns or the timeout fires.
                awaitClose { client.removeLocationUpdates(locationCallback) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to request location updates")
                close(e)
            }
        }

    /**
     * The timeout in seconds becomes milliseconds, so 15 becomes 15 000. Only a Location within
     * the accuracy limit ends the wait, and a timeout maps to NoGeoLocation.
     */
    private suspend fun getCurrentLocation(timeoutInSeconds: Long, request: CurrentLocationRequest, hasOnlyCoarseLocation: Boolean): GeoLocation =
        withTimeoutOrNull(TimeUnit.SECONDS.toMillis(timeoutInSeconds)) {
            getCurrentLocationFlow(request).first { it is GeoLocation.Location && isSufficientAccuracy(it.accuracy, hasOnlyCoarseLocation) }
        } ?: GeoLocation.NoGeoLocation

    private suspend fun getLocationViaUpdates(timeoutInSeconds: Long, request: LocationRequest, hasOnlyCoarseLocation: Boolean): GeoLocation =
        withTimeoutOrNull(TimeUnit.SECONDS.toMillis(timeoutInSeconds)) {
            getLocationViaUpdatesFlow(request).first { it is GeoLocation.Location && isSufficientAccuracy(it.accuracy, hasOnlyCoarseLocation) }
        } ?: GeoLocation.NoGeoLocation

    @SuppressLint("MissingPermission")
    private fun getGeoLocationSettingsFlow(locationRequest: LocationRequest): Flow<ResolvableApiException?> =
        callbackFlow {
            val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .setNeedBle(false)
                .build()
            val locationSettingsRequestTask = settingsClient.checkLocationSettings(locationSettingsRequest)

            // Success sends null. A failure sends the exception only if it is a
            // ResolvableApiException; any other failure also sends null.
            locationSettingsRequestTask
                .addOnSuccessListener { trySend(null) }
                .addOnFailureListener { trySend(it as? ResolvableApiException) }

            awaitClose()
        }

    companion object {
        /**
         * Accuracy limits are compared with Location.accuracy in metres, and a fix passes only
         * when strictly below the limit.
         */
        private const val SUFFICIENT_ACCURACY = 1_000L
        private const val SUFFICIENT_ACCURACY_STRICT = 500L
        private const val SUFFICIENT_ACCURACY_COARSE_LOCATION = 2_500L
        /**
         * Age limits in milliseconds, compared with the fix timestamp.
         */
        private const val MAX_TIME_BEFORE_OLD_STRICT = 60_000 // 1 min
        private const val MAX_TIME_BEFORE_OLD = 300_000 // 5 min
        private const val LOCATION_UPDATE_INTERVAL = 5_000L
        private const val BALANCED_TIMEOUT_IN_SECONDS = 15L
        private const val GPS_TIMEOUT_IN_SECONDS = 20L

        /**
         * With coarse-only permission the relaxed check is used even when forceUpdate is set, so
         * that case is judged by the 5-minute age and the 2 500 limit.
         */
        private fun isLocationValid(location: GeoLocation.Location, forceUpdate: Boolean, hasOnlyCoarseLocation: Boolean): Boolean {
            return if (forceUpdate && !hasOnlyCoarseLocation) isLastKnownGeoLocationValidStrict(location)
            else isLastKnownGeoLocationValid(location, hasOnlyCoarseLocation)
        }

        /**
         * A fix is fresh when its timestamp is later than now minus the limit. For example, at now
         * = 1 000 000 ms the strict check needs timeInMs above 940 000.
         */
        private fun isLastKnownGeoLocationValidStrict(location: GeoLocation.Location): Boolean =
            location.timeInMs > System.currentTimeMillis() - MAX_TIME_BEFORE_OLD_STRICT && isSufficientAccuracyStrict(location.accuracy)

        private fun isLastKnownGeoLocationValid(location: GeoLocation.Location, hasOnlyCoarseLocation: Boolean): Boolean =
            location.timeInMs > System.currentTimeMillis() - MAX_TIME_BEFORE_OLD && isSufficientAccuracy(location.accuracy, hasOnlyCoarseLocation)

        private fun isSufficientAccuracy(accuracy: Float, isOnlyCoarseLocation: Boolean) =
            if (isOnlyCoarseLocation) accuracy < SUFFICIENT_ACCURACY_COARSE_LOCATION else accuracy < SUFFICIENT_ACCURACY

        private fun isSufficientAccuracyStrict(accuracy: Float) =
            accuracy < SUFFICIENT_ACCURACY_STRICT

        /**
         * Each request's duration uses the same constant as the coroutine timeout that waits on
         * it.
         */
        private fun getGPSCurrentLocationRequest(): CurrentLocationRequest =
            CurrentLocationRequest.Builder().apply {
                setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                setDurationMillis(TimeUnit.SECONDS.toMillis(GPS_TIMEOUT_IN_SECONDS))
            }.build()

        private fun getGPSLocationUpdatesRequest(): LocationRequest =
            LocationRequest.Builder(LOCATION_UPDATE_INTERVAL).apply {
                setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                setDurationMillis(TimeUnit.SECONDS.toMillis(GPS_TIMEOUT_IN_SECONDS))
            }.build()

        private fun getBalancedCurrentLocationRequest(): CurrentLocationRequest =
            CurrentLocationRequest.Builder().apply {
                setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                setDurationMillis(TimeUnit.SECONDS.toMillis(BALANCED_TIMEOUT_IN_SECONDS))
            }.build()

        private fun getBalancedLocationUpdatesRequest(): LocationRequest =
            LocationRequest.Builder(LOCATION_UPDATE_INTERVAL).apply {
                setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                setDurationMillis(TimeUnit.SECONDS.toMillis(BALANCED_TIMEOUT_IN_SECONDS))
            }.build()

        /**
         * Copies the Android Location into the domain type; time becomes timeInMs, which the age
         * checks compare against the current time.
         */
        private fun Location.asGeoLocation(): GeoLocation.Location =
            GeoLocation.Location(
                longitude = longitude,
                latitude = latitude,
                accuracy = accuracy,
                timeInMs = time,
            )
    }
}
