/*
 * Declares one call yielding the device's current android Location as a Single.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.location

import android.location.Location
import io.reactivex.Single

@Deprecated("Old architecture")
interface GeoLocationService {
    fun getCurrentLocation(
        forceUpdate: Boolean,
        isBackgroundRequest: Boolean
    ): Single<Location>
}
