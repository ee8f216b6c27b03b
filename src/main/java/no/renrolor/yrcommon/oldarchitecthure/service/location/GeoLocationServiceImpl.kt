/*
 * Resolves the device's current location as an RxJava Single, using a cached fix from the fused
 * location provider when it passes GeoLocationUtil's validity check and running live scans
 * otherwise. getCurrentLocation checks permissions first, then reads the last known location, then
 * decides between returning it and scanning. A scan runs a balanced-power request, which is
 * preceded by a location settings check except on Wear, and/or a high-accuracy request, and takes
 * the first fix that passes the accuracy filter. Every scan registers a callback on the main
 * looper and removes it once its stream ends or is disposed. Failures surface as
 * GeoLocationException subtypes.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil
import timber.log.Timber
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

/**
 * Implements GeoLocationService; isWear turns the balanced scan's settings check into an immediate
 * success.
 */
@Deprecated("Old architecture")
class GeoLocationServiceImpl(
    private val context: Context,
    private val geoLocationUtil: GeoLocationUtil,
    private val isWear: Boolean
) : GeoLocationService {

    /**
     * Both clients are created once per instance and shared by every call, so all scans and
     * settings checks use this context.
     */
    private val locationProvider = LocationServices.getFusedLocationProviderClient(context)
    private val settingsClient = LocationServices.getSettingsClient(context)

    /**
     * forceUpdate selects the strict validity check unless only coarse permission is held, and
     * isBackgroundRequest additionally requires background permission. The provider flags are read
     * here, when the Single is built, not when it is subscribed.
     */
    override fun getCurrentLocation(forceUpdate: Boolean, isBackgroundRequest: Boolean): Single<Location> {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var hasGPSEnabled = false
        var hasNetworkEnabled = false
        var isOnlyCoarseLocation = false

        // If a call throws, the flags gathered so far are kept and the rest stay false. For
        // example, a throw from the GPS check leaves both provider flags false, so getLocationScan
        // falls to its balanced-only branch.
        try {
            isOnlyCoarseLocation = hasOnlyCoarseLocationPermission()
            // Under coarse-only permission GPS is reported as disabled, so no high-accuracy scan
            // is started.
            hasGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !isOnlyCoarseLocation
            hasNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignore: Throwable) {
            // Keep the values gathered so far
        }
        Timber.d("hasGPSEnabled: $hasGPSEnabled, hasNetworkEnabled: $hasNetworkEnabled, hasOnlyCoarseLocation: $isOnlyCoarseLocation")

        // The permission Completable must finish before the last known location is read, so a
        // missing permission fails the Single without touching the provider.
        return checkLocationPermissions(isBackgroundRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .andThen(getLastKnownLocationSingle())
            .flatMap { lastKnownGeoLocation ->
                if (isLocationValid(lastKnownGeoLocation, forceUpdate, isOnlyCoarseLocation)) {
                    Single.just(lastKnownGeoLocation)
                } else {
                    Timber.d("Checking last known location validity")
                    // A failed scan, including one that found nothing in time, falls back to the
                    // stale cached fix instead of failing.
                    getLocationScan(hasNetworkEnabled, hasGPSEnabled, isOnlyCoarseLocation)
                        .onErrorReturn {
                            //if location scan fails, return last known location
                            lastKnownGeoLocation
                        }
                }
            }
            .onErrorResumeNext { t: Throwable ->
                Timber.d("No last known location available")
                // Only a missing cached fix starts a scan here. Permission errors and failures of
                // the lastLocation task are passed on unchanged, and an error from this scan is
                // not caught again.
                if (t is GeoLocationException.NotFound) {
                    getLocationScan(hasNetworkEnabled, hasGPSEnabled, isOnlyCoarseLocation)
                } else {
                    Single.error(t)
                }
            }
            .doOnError { t -> Timber.d(t) }
    }

    /**
     * Returns the result of the chosen GeoLocationUtil check unchanged; the apply block only logs
     * when it is true.
     */
    private fun isLocationValid(
        lastKnownGeoLocation: Location,
        forceUpdate: Boolean,
        isOnlyCoarseLocation: Boolean
    ): Boolean {
        /*
          Check to see if we can use the last known locationForecast. If force update is called
          without coarse-only permission, the strict validity check is used,
          otherwise the regular one.
         */

        return if (forceUpdate && !isOnlyCoarseLocation) {
            GeoLocationUtil.isLastKnownGeoLocationValidStrict(lastKnownGeoLocation)
        } else {
            GeoLocationUtil.isLastKnownGeoLocationValid(lastKnownGeoLocation, isOnlyCoarseLocation)
        }.apply {
            if (this) {
                Timber.d("Last known location accuracy: %s", lastKnownGeoLocation.accuracy)
                Timber.d("Using last know locationForecast")
            }
        }
    }

    /**
     * When both providers are enabled, mergeDelayError keeps one scan running if the other errors.
     * firstOrError takes the first accepted fix and disposes both sources, which removes their
     * callbacks. Because timed-out scans complete empty, a merge with no fix ends in
     * NoSuchElementException, which is reported as TimedOut.
     */
    private fun getLocationScan(
        hasNetworkEnabled: Boolean,
        hasGPSEnabled: Boolean,
        isOnlyCoarseLocation: Boolean
    ): Single<Location> {
        return when {
            hasNetworkEnabled && hasGPSEnabled -> Observable.mergeDelayError(
                getCurrentLocationGPS(),
                getCurrentLocationBalanced(isOnlyCoarseLocation),
                Observable.empty()
            )
            hasNetworkEnabled -> getCurrentLocationBalanced(isOnlyCoarseLocation)
            hasGPSEnabled -> getCurrentLocationGPS()
            else -> getCurrentLocationBalanced(isOnlyCoarseLocation)
        }
            .firstOrError()
            .onErrorResumeNext { t: Throwable ->
                Single.error(
                    if (t is NoSuchElementException) {
                        GeoLocationException.TimedOut()
                    } else t
                )
            }
    }

    /**
     * If the settings check fails, its error ends this Observable and no location updates are
     * requested. The check's result value is ignored; it only gates the scan.
     */
    private fun getCurrentLocationBalanced(isOnlyCoarseLocation: Boolean): Observable<Location> {
        val request = getBalancedRequest()
        return checkSettings(request, BALANCED)
            .toObservable()
            .flatMap {
                getLocationObservable(BATTERY_PRIORITY_TIME, false, request, isOnlyCoarseLocation)
            }
            .doOnNext { Timber.d("Got location from BALANCED scan") }
            .doOnSubscribe { Timber.d("Making BALANCED location scan...") }
    }

    private fun getCurrentLocationGPS(): Observable<Location> {
        // The GPS scan skips the settings check and passes false for coarse-only, so the accuracy
        // filter is applied as for fine permission.
        return getLocationObservable(GPS_PRIORITY_TIME, false, getGPSRequest(), false)
            .doOnNext { Timber.d("Got location from GPS scan") }
            .doOnSubscribe { Timber.d("Making GPS location scan...") }
    }

    /**
     * The request asks for updates every 5000 ms and expires by itself after 15 s, which is 15000
     * ms, matching the Rx timeout used for this scan.
     */
    private fun getBalancedRequest(): LocationRequest {
        return LocationRequest.Builder(LOCATION_INTERVAL)
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(BATTERY_PRIORITY_TIME))
            .build()
    }

    /**
     * Same interval, but high accuracy and a 20 s, which is 20000 ms, lifetime that matches the
     * GPS scan timeout.
     */
    private fun getGPSRequest(): LocationRequest {
        return LocationRequest.Builder(LOCATION_INTERVAL)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(GPS_PRIORITY_TIME))
            .build()
    }

    /**
     * Bridges the Play Services Task into a Single. A null location becomes NotFound, which is the
     * error getCurrentLocation treats as "scan instead". Results arriving after disposal are
     * dropped.
     */
    private fun getLastKnownLocationSingle(): Single<Location> {
        return Single.create { emitter: SingleEmitter<Location> ->
            locationProvider.lastLocation
                .addOnSuccessListener { location ->
                    if (!emitter.isDisposed) {
                        location?.let(emitter::onSuccess)
                            ?: emitter.tryOnError(GeoLocationException.NotFound())
                    }
                }
                .addOnFailureListener { err ->
                    if (!emitter.isDisposed) {
                        emitter.tryOnError(err)
                    }
                }
        }
    }

    /**
     * The callback receives its emitter at subscription. doFinally removes the callback on
     * completion, error or disposal, so an abandoned scan stops receiving updates.
     */
    private fun createLocationUpdateRequest(locationRequest: LocationRequest): Observable<Location> {
        return object : LocationCallback() {
            var emitter: ObservableEmitter<Location>? = null
            override fun onLocationResult(locationResult: LocationResult) {
                Timber.d("Location result: %s", locationResult)
                val currentEmitter = emitter
                if (currentEmitter != null && !currentEmitter.isDisposed) {
                    // One result can carry several locations; each is emitted in order.
                    locationResult.locations.forEach { currentEmitter.onNext(it) }
                }
            }

            /**
             * Used as the failure listener of requestLocationUpdates, so a rejected request errors
             * the stream instead of leaving it silent.
             */
            fun onError(e: Throwable) {
                emitter?.tryOnError(e)
            }
        }.let {
            Observable.create<Location> { emitter ->
                it.emitter = emitter
                locationProvider.requestLocationUpdates(locationRequest, it, Looper.getMainLooper())
                    .addOnFailureListener(it::onError)
            }
                .doFinally {
                    Timber.d("Location update request disposed. Removing callback for %s.", locationRequest.toString())
                    locationProvider.removeLocationUpdates(it)
                }
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only fixes that pass isSufficientAccuracy get through. Rx timeout starts counting at
     * subscription, so the first accepted fix must arrive within timeoutInSeconds. Both callers
     * pass false, so a timeout completes the stream empty rather than with TimedOut.
     */
    private fun getLocationObservable(
        timeoutInSeconds: Long,
        useTimeoutException: Boolean,
        request: LocationRequest,
        isOnlyCoarseLocation: Boolean
    ): Observable<Location> {
        val scanningEvent = createLocationUpdateRequest(request)
            .filter { location ->
                val sufficient = GeoLocationUtil.isSufficientAccuracy(location, isOnlyCoarseLocation)
                if (sufficient) {
                    Timber.d("Location accuracy: %s", location.accuracy)
                }
                Timber.d("Received location '%s', sufficient %s", getLogString(location), sufficient)
                sufficient
            }

        // if generating a TimedOutException then resolve with an error
        return if (useTimeoutException) {
            scanningEvent.timeout(
                timeoutInSeconds,
                TimeUnit.SECONDS,
                Observable.error(GeoLocationException.TimedOut("Geo-LocationForecast resolution was not able to complete."))
            )
        } else {
            scanningEvent.timeout(timeoutInSeconds, TimeUnit.SECONDS, Observable.empty())
        }
    }

    /**
     * Formats a location as provider, accuracy and time for the debug logs above.
     */
    fun getLogString(location: Location) =
        "Provider ${location.provider}, accuracy ${location.accuracy}, time ${location.time}"

    /**
     * On success or on Wear it emits a synthetic SUCCESS result. RESOLUTION_REQUIRED with a
     * resolvable exception below API 23 (M) becomes ResolutionRequired carrying the resolution
     * intent; every other ApiException outcome becomes Failed with the exception message, or "NA"
     * if there is none.
     */
    private fun checkSettings(locationSettingsRequest: LocationSettingsRequest, provider: String) =
        Single.create { emitter: SingleEmitter<LocationSettingsResult> ->
            val result = LocationSettingsResult(Status(LocationSettingsStatusCodes.SUCCESS), null)

            // On Wear the settings check is skipped
            if (isWear) {
                emitter.onSuccess(result)
                return@create
            }

            settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener {
                    if (!emitter.isDisposed) {
                        Timber.d("No settings required")
                        emitter.onSuccess(result)
                    }
                }
                .addOnFailureListener {
                    if (it is ApiException) {
                        val statusCode = it.statusCode
                        Timber.d("StatusCode: %s", statusCode)
                        when (statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                Timber.d("Resolution required for %s", provider)
                                if (it is ResolvableApiException && !emitter.isDisposed && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    emitter.tryOnError(
                                        GeoLocationException.ResolutionRequired(
                                            "LocationForecast settings are not satisfied. Attempting to resolve locationForecast settings",
                                            it.resolution
                                        )
                                    )
                                } else {
                                    emitter.tryOnError(GeoLocationException.Failed("Status: ${it.message ?: "NA"}"))
                                }
                            }
                            else -> {
                                Timber.d("Settings not successful for %s", provider)
                                if (!emitter.isDisposed) {
                                    emitter.tryOnError(GeoLocationException.Failed("Status: ${it.message ?: "NA"}"))
                                }
                            }
                        }
                    }
                }
        }.subscribeOn(Schedulers.io())

    /**
     * Wraps a single LocationRequest in a settings request that asks for the dialog to always be
     * shown and does not require Bluetooth LE.
     */
    private fun checkSettings(
        locationRequest: LocationRequest,
        provider: String
    ): Single<LocationSettingsResult> {
        return LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .setNeedBle(false)
            .build()
            .let {
                checkSettings(it, provider)
            }
    }

    /*
       Fails with PermissionRequired if location permission is missing, and with
       BackgroundPermissionRequired if a background request lacks background permission.
    */
    private fun checkLocationPermissions(isBackgroundRequest: Boolean): Completable {
        // The checks run at subscription time. Foreground permission is checked first, so a
        // background request that lacks both permissions reports PermissionRequired.
        return Completable.create {
            when {
                !geoLocationUtil.hasLocationPermission() -> {
                    it.onError(GeoLocationException.PermissionRequired())
                }
                isBackgroundRequest && !geoLocationUtil.hasBackgroundLocationPermission() -> {
                    it.onError(GeoLocationException.BackgroundPermissionRequired())
                }
                else -> {
                    it.onComplete()
                }
            }
        }
    }

    /**
     * True only when fine permission is not granted and coarse permission is granted; if both are
     * denied it returns false.
     */
    private fun hasOnlyCoarseLocationPermission(): Boolean {

        // The permission check may throw; treat that as not coarse-only
        return try {
            (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    )
        } catch (ignore: RuntimeException) {
            Timber.w("Failed to check ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION permission")
            false
        }
    }

    /**
     * LOCATION_INTERVAL is in milliseconds; the two PRIORITY_TIME values are in seconds and act
     * both as request durations and as scan timeouts. BALANCED is only a label for the settings
     * check logs.
     */
    companion object {
        private const val LOCATION_INTERVAL: Long = 5000
        private const val BATTERY_PRIORITY_TIME: Long = 15
        private const val GPS_PRIORITY_TIME: Long = 20
        private const val BALANCED = "BALANCED"
    }
}
