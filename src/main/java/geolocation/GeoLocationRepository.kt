/*
 * Resolves the device position as a GeoState by checking permissions, reusing a recent cached fix,
 * and only then running an active scan. Each scan tries a one-shot current-location request first
 * and falls back to a stream of updates, each under its own timeout. Play Services task callbacks
 * are wrapped in callbackFlow, so provider failures arrive as GeoState.NoGeoLocation instead of
 * exceptions. Any GeoFix that getGeoLocation returns is also written through
 * LatestGeoLocationDataSource, which backs getLatestLocationFlow. checkLocationSettings is
 * separate and reports whether system location settings need a user-resolvable change.
 */
package geolocation

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.core.AppSettings
import app.location.GeoState
import app.location.GeoState.GeoFix
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import geolocation2.LatestGeoLocationDataSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import no.renrolor.yr.domain.bo.timber.NonFatal
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * Holds no mutable state of its own, so every call goes straight to the injected clients and
 * concurrent getGeoLocation calls each issue their own requests.
 */
class GeoLocationRepository(
    private val client: FusedLocationProviderClient,
    private val settingsClient: SettingsClient,
    private val locationManager: LocationManager,
    private val platformService: AppSettings,
    private val latestGeoLocationDataSource: LatestGeoLocationDataSource
) {

    /**
     * A persistence error is logged here rather than rethrown, so a fix that was found is still
     * returned to the caller.
     */
    private suspend fun saveGeoLocationToDisk(location: GeoFix) {
        try {
            latestGeoLocationDataSource.saveGeoLocation(location)
        } catch (e: Exception) {
            Logger.e(e, "Failed to save latest geolocation to disk")
        }
    }

    // ========== Public API ==========
    fun getLatestLocationFlow(): Flow<GeoFix?> =
        latestGeoLocationDataSource.getLatestGeoLocation()

    /**
     * Uses the balanced updates request as the probe. A null result comes both from success and
     * from a failure that is not a ResolvableApiException, so null alone does not prove the
     * settings are satisfied.
     */
    suspend fun checkLocationSettings(): ResolvableApiException? {
        val locationRequest = buildBalancedLocationRequest()
        return getGeoLocationSettingsFlow(locationRequest).first()
    }

    /**
     * Returns NoPermission, a usable cached fix, a fresh scan fix, the unusable cached state as a
     * fallback, or NoGeoLocation, in that order of preference.
     */
    suspend fun getGeoLocation(
        forceUpdate: Boolean = false,
        isBackgroundRequest: Boolean = false,
    ): GeoState {
        // 1. Check Permissions (fail fast)
        val permissionStatus = platformService.observeState().first()

        // A background request also needs background permission, while a foreground request needs
        // only basic location permission.
        if (!permissionStatus.hasLocationPermission ||
            (isBackgroundRequest && !permissionStatus.hasBackgroundLocationPermission)
        ) {
            return GeoState.NoPermission
        }

        // Coarse-only permission rules out the GPS path and loosens the accuracy limit from 2000 m
        // to 2500 m.
        val hasOnlyCoarseLocation = permissionStatus.hasOnlyCoarseLocationPermission

        // 2. Check Provider Status
        var hasGPSEnabled = false
        // If the GPS check throws, both flags stay false. If only the network check throws,
        // hasGPSEnabled keeps its value. With both false, the scan still tries the balanced
        // request.
        val hasNetworkEnabled = try {
            hasGPSEnabled =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !hasOnlyCoarseLocation
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }

        // 3. Get LastKnownLocation
        val lastKnownLocation = getLastKnownLocation(isBackgroundRequest)

        // Example: without forceUpdate and with fine permission, a fix 10 minutes old at 800 m
        // accuracy is usable. With forceUpdate it is not, because that needs a fix under 1 minute
        // old and under 500 m.
        val lastKnownLocationIsUsable = isLocationUsable(
            location = lastKnownLocation,
            forceUpdate = forceUpdate,
            onlyCoarseLocation = hasOnlyCoarseLocation
        )

        if (lastKnownLocationIsUsable) {
            if (lastKnownLocation is GeoFix) {
                saveGeoLocationToDisk(lastKnownLocation)
            }

            return lastKnownLocation
        }

        // 4. Get Scan Location
        val scanLocation =
            getLocationScan(hasNetworkEnabled, hasGPSEnabled, hasOnlyCoarseLocation)

        // 5. Return the best result found (scan location, last known if scan failed, or error)
        val bestLocation = when (scanLocation) {
            is GeoFix -> scanLocation
            else -> lastKnownLocation
        }

        // When the scan fails, the cached state that was judged stale or too inaccurate is still
        // returned and saved if it is a GeoFix, so callers can receive an old fix.
        if (bestLocation is GeoFix) {
            saveGeoLocationToDisk(bestLocation)
        }

        return bestLocation
    }

    // ========== Private Helpers ==========

    private suspend fun getLocationScan(
        hasNetworkEnabled: Boolean,
        hasGPSEnabled: Boolean,
        hasOnlyCoarseLocation: Boolean
    ): GeoState {
        // Both providers enabled tries balanced and then GPS, which can take up to 15+15+45+45 =
        // 120 s. Network alone uses balanced, GPS alone uses GPS, and with neither enabled
        // balanced is still attempted.
        return try {
            when {
                hasNetworkEnabled && hasGPSEnabled -> {
                    val location = getCurrentLocationBalanced(hasOnlyCoarseLocation)
                    // GPS is tried only when the balanced path produced no acceptable fix.
                    when (location) {
                        is GeoFix -> location
                        else -> getCurrentLocationGPS()
                    }
                }

                hasNetworkEnabled -> getCurrentLocationBalanced(hasOnlyCoarseLocation)
                hasGPSEnabled -> getCurrentLocationGPS()
                else -> getCurrentLocationBalanced(hasOnlyCoarseLocation)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any non-cancellation failure of the scan becomes NoGeoLocation, so the caller falls
            // back to the cached state.
            Logger.d(NonFatal("Failed to get current location", e))
            GeoState.NoGeoLocation
        }
    }

    /**
     * Allows a 15 s one-shot request and then up to 15 s of updates, so roughly 30 s at worst.
     */
    private suspend fun getCurrentLocationBalanced(hasOnlyCoarseLocation: Boolean): GeoState {
        val balancedRequest = buildBalancedCurrentRequest()
        val balancedLocation =
            getCurrentLocation(15, balancedRequest, hasOnlyCoarseLocation)

        if (balancedLocation is GeoFix) return balancedLocation

        // Fallback to location updates if current location fails
        val balancedLocationRequest = buildBalancedLocationRequest()
        return getLocationViaUpdates(15, balancedLocationRequest, hasOnlyCoarseLocation)
    }

    /**
     * The default accuracy mode (non-coarse, 2000 m) fits this path, because hasGPSEnabled is
     * already false whenever permission is coarse-only.
     */
    private suspend fun getCurrentLocationGPS(): GeoState {
        val gpsRequest = buildGpsCurrentRequest()
        val gpsLocation =
            getCurrentLocation(45, gpsRequest)

        if (gpsLocation is GeoFix) return gpsLocation

        // Fallback to location updates if current location fails
        val gpsLocationRequest = buildGpsLocationRequest()
        return getLocationViaUpdates(45, gpsLocationRequest)

    }

    /**
     * The one-shot flow emits once and then waits in awaitClose. If that value is rejected by the
     * predicate, first keeps waiting until the timeout, so a failed request costs the full 15 or
     * 45 s before the fallback starts.
     */
    private suspend fun getCurrentLocation(
        timeoutInSeconds: Long,
        request: CurrentLocationRequest,
        onlyCoarseLocation: Boolean = false
    ): GeoState = withTimeoutOrNull(timeoutInSeconds.seconds) {
        getCurrentLocationFlow(request)
            .first {
                it is GeoFix && isAccuracyWithinLimit(it.accuracy, onlyCoarseLocation)
            }
    } ?: GeoState.NoGeoLocation


    /**
     * Updates keep arriving, so first returns the earliest fix within the accuracy limit. On a
     * match or a timeout, collection is cancelled and awaitClose removes the updates.
     */
    private suspend fun getLocationViaUpdates(
        timeoutInSeconds: Long,
        request: LocationRequest,
        onlyCoarseLocation: Boolean = false
    ) = withTimeoutOrNull(timeoutInSeconds.seconds) {
        getLocationViaUpdatesFlow(request)
            .first {
                it is GeoFix && isAccuracyWithinLimit(it.accuracy, onlyCoarseLocation)
            }
    } ?: GeoState.NoGeoLocation


    /**
     * A background request waits 5 s for the cached fix and a foreground request waits 1 s. A
     * timeout yields NoGeoLocation.
     */
    private suspend fun getLastKnownLocation(isBackgroundRequest: Boolean): GeoState {
        val timeoutInSeconds = if (isBackgroundRequest) 5.seconds else 1.seconds

        return withTimeoutOrNull(timeoutInSeconds) {
            getLastKnownLocationFlow().first()
        } ?: GeoState.NoGeoLocation
    }

    // ========== Flow Wrappers (Map Exceptions to Data) ==========

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocationFlow(): Flow<GeoState> = callbackFlow {
        // Exactly one listener fires per task, and a null cached location maps to NoGeoLocation.
        try {
            val lastLocation = client.lastLocation
            lastLocation
                .addOnSuccessListener { location ->
                    trySend(location?.toGeoLocation() ?: GeoState.NoGeoLocation)
                }
                .addOnFailureListener { e ->
                    Logger.d(
                        NonFatal(
                            "Failed to get last location from FusedLocationProvider",
                            e
                        )
                    )
                    trySend(GeoState.NoGeoLocation)
                }
            // There is nothing to unregister. A callback that arrives after first has cancelled
            // the flow is dropped, because trySend on a closed channel fails without throwing.
            awaitClose { }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.d(
                NonFatal(
                    "Failed to get last location from FusedLocationProvider",
                    e
                )
            )
            trySend(GeoState.NoGeoLocation)
            awaitClose { }
        }
    }

    /**
     * Lint's permission check is suppressed here. These flows are reached only after
     * getGeoLocation has seen hasLocationPermission.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocationFlow(request: CurrentLocationRequest): Flow<GeoState> =
        callbackFlow {
            try {
                // No cancellation token is passed, so the request's own duration (15 or 45 s)
                // bounds how long the provider keeps working.
                val currentLocation = client.getCurrentLocation(request, null)

                currentLocation
                    .addOnSuccessListener { location ->
                        trySend(location?.toGeoLocation() ?: GeoState.NoGeoLocation)
                    }
                    .addOnFailureListener { e ->
                        Logger.d(
                            NonFatal(
                                "Failed to get current location from FusedLocationProvider",
                                e
                            )
                        )
                        trySend(GeoState.NoGeoLocation)
                    }
                awaitClose { }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.d(
                    NonFatal(
                        "Failed to get current location from FusedLocationProvider",
                        e
                    )
                )
                trySend(GeoState.NoGeoLocation)
            }
        }

    @SuppressLint("MissingPermission")
    private fun getLocationViaUpdatesFlow(locationRequest: LocationRequest): Flow<GeoState> =
        callbackFlow {
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Batched results are sent in order, and null entries are skipped.
                    locationResult.locations.forEach { location ->
                        if (location != null) {
                            trySend(location.toGeoLocation())
                        }
                    }
                }
            }

            try {
                // Callbacks are delivered on the main looper.
                client.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
                    .addOnFailureListener { e ->
                        Logger.d(NonFatal("Failed to request location updates", e))
                        trySend(GeoState.NoGeoLocation)
                    }
                // Updates run until the collector cancels, which happens when a fix matches or the
                // timeout expires. Without this removal the provider would keep calling the
                // callback.
                awaitClose {
                    client.removeLocationUpdates(locationCallback)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.d(NonFatal("Failed to request location updates", e))
                trySend(GeoState.NoGeoLocation)
            }
        }

    private fun getGeoLocationSettingsFlow(locationRequest: LocationRequest): Flow<ResolvableApiException?> =
        callbackFlow {
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .setNeedBle(false)

            // setAlwaysShow makes a resolvable failure carry a dialog. A failure of any other type
            // is sent as null.
            val task = settingsClient.checkLocationSettings(builder.build())
            task.addOnSuccessListener {
                trySend(null)
            }.addOnFailureListener { e ->
                trySend(e as? ResolvableApiException)
            }

            awaitClose { }
        }

    // ========== Builder Methods ==========

    private fun buildBalancedCurrentRequest(): CurrentLocationRequest =
        CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(15))
            .build()

    /**
     * A 5000 ms interval with a 15 s duration makes the request expire in step with the caller's
     * 15 s timeout.
     */
    private fun buildBalancedLocationRequest(): LocationRequest =
        LocationRequest.Builder(5000)
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(15))
            .build()

    private fun buildGpsCurrentRequest(): CurrentLocationRequest =
        CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(45))
            .build()

    /**
     * Same 5000 ms interval, but high accuracy and a 45 s duration to match the GPS timeout.
     */
    private fun buildGpsLocationRequest(): LocationRequest =
        LocationRequest.Builder(5000)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(45))
            .build()

    companion object {
        // Location.time is UTC epoch milliseconds, which makes it directly comparable with
        // System.currentTimeMillis in the freshness checks.
        private fun Location.toGeoLocation(): GeoFix =
            GeoFix(
                longitude = longitude,
                latitude = latitude,
                accuracy = accuracy,
                timeInMs = time,
            )

        private fun isLocationUsable(
            location: GeoState,
            forceUpdate: Boolean,
            onlyCoarseLocation: Boolean
        ): Boolean {
            if (location !is GeoFix) return false

            // With coarse-only permission, the 15-minute, 2500 m rule applies even when
            // forceUpdate is set, so the 500 m fine check is never demanded of coarse fixes.
            return if (!forceUpdate || onlyCoarseLocation) {
                isRecentAccurateLocation(location, onlyCoarseLocation)
            } else {
                isRecentFineLocation(location)
            }
        }

        private fun isRecentAccurateLocation(
            location: GeoFix,
            onlyCoarseLocation: Boolean
        ): Boolean {
            // The cutoff is 15 * 60 * 1000 = 900000 ms ago, well within Int range. A fix 14
            // minutes old passes and one 16 minutes old fails.
            val timeInMs = System.currentTimeMillis() - 15 * 60 * 1000
            return location.timeInMs > timeInMs &&
                    isAccuracyWithinLimit(location.accuracy, onlyCoarseLocation)
        }

        private fun isRecentFineLocation(location: GeoFix): Boolean {
            // The cutoff is 60000 ms, so under forceUpdate only fixes from the last minute count.
            val timeInMs = System.currentTimeMillis() - 60 * 1000
            return location.timeInMs > timeInMs &&
                    isFineAccuracy(location.accuracy)
        }

        private fun isAccuracyWithinLimit(accuracyMeter: Float, onlyCoarseLocation: Boolean): Boolean {
            // The comparison is strict: 2000 m exactly fails in fine mode, while 2200 m passes
            // only in coarse mode.
            return if (onlyCoarseLocation) accuracyMeter < 2500f else accuracyMeter < 2000f
        }

        // Strictly under 500 m, so 500 m exactly does not count as fine.
        private fun isFineAccuracy(accuracyMeter: Float) = accuracyMeter < 500f
    }
}
