/*
 * Turns the fused location provider's callback API into a cold flow of GeoLocation states. Each
 * collection emits Loading and registers a callback on the main looper. Each result becomes a
 * Location, or NoGeoLocation when it has no last location. A failed registration emits
 * NoPermission.
 */
package no.renrolor.yrcommon.repository.geolocation

import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation

import timber.log.Timber

@Singleton
class FusedLocationRepository @Inject constructor(private val client: FusedLocationProviderClient) {

	fun getGeoLocation(): Flow<GeoLocation> = callbackFlow {
		// Asks for an update about every 15 minutes at balanced power, and lets the provider hold
		// each delivery back for up to 10 seconds.
		val request = LocationRequest.Builder(TimeUnit.MINUTES.toMillis(15))
			.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
			.setMaxUpdateDelayMillis(TimeUnit.SECONDS.toMillis(10))
			.build()

		val callback = object : LocationCallback() {
			override fun onLocationResult(result: LocationResult) {
				val lastLocation = result.lastLocation
				if (lastLocation == null) {
					trySend(GeoLocation.NoGeoLocation)
					return
				}
				val location = GeoLocation.Location(
					lastLocation.longitude, lastLocation.latitude, lastLocation.accuracy, lastLocation.time
				)
				trySend(location)
			}
		}

		try {
			trySend(GeoLocation.Loading)
			client.requestLocationUpdates(request, callback, Looper.getMainLooper())
				.addOnFailureListener { trySend(GeoLocation.NoPermission) }
			// Suspends until collection ends, then removes the callback so updates stop.
			awaitClose {
				trySend(GeoLocation.NoGeoLocation)
				client.removeLocationUpdates(callback)
			}

		} catch (e: CancellationException) {
			// Rethrown so that cancelling the collector is not swallowed by the general handler
			// below.
			throw e
		} catch (e: Exception) {
			Timber.e("Security breach")
			// Any other failure ends the flow with that exception.
			close(e)
		}
	}
}
