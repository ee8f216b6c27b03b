/*
 * Holds location constants and stateless helpers in a companion object, while the interface
 * declares permission and enable-state checks for implementers. The helpers judge whether a last
 * known Location is fresh and accurate enough, format coordinates as four-decimal dot-separated
 * strings with a logged fallback, and compute bearings, map azimuths and spherical distances. They
 * also bucket accuracy values. Each helper reads only its arguments and, for freshness, the
 * current clock.
 */
package no.renrolor.yrcommon.oldarchitecthure.util.boutil

import android.location.Location
import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

@Deprecated(message = "Old architecture")
interface GeoLocationUtil {
    fun hasLocationPermission(): Boolean
    fun hasBackgroundLocationPermission(): Boolean
    fun hasGeoLocationEnabled(): Boolean
    fun toggleGeoLocationEnabled(enabled: Boolean)

    companion object {

        const val LOCATION_UPDATE_INTERVAL = 5000L
        const val GPS_TIMEOUT_IN_SECONDS = 20L
        const val BALANCED_TIMEOUT_IN_SECONDS = 15L

        // Freshness windows in milliseconds: a fix whose time is not newer than now minus the
        // window counts as stale.
        private const val MAX_TIME_BEFORE_OLD: Int = 1000 * 60 * 5   // 5 minutes.
        private const val MAX_TIME_BEFORE_OLD_STRICT: Int = 1000 * 60   // 1 minute.
        // Accuracy limits in meters, compared with a strict less-than, so a fix exactly at the
        // limit fails.
        private const val SUFFICIENT_ACCURACY: Long = 1000               // 1000 meters.
        private const val SUFFICIENT_ACCURACY_STRICT: Long = 500         // 500 meters.
        private const val SUFFICIENT_ACCURACY_COARSE_LOCATION: Long = 2500

        private const val EARTH_RADIUS_METERS = 6371000.0

        // Both checks must pass. A fix 4 minutes old with 800 m accuracy passes, and with
        // coarse-only permission the limit rises to just under 2500 m. A fix 6 minutes old always
        // fails.
        fun isLastKnownGeoLocationValid(location: Location, isOnlyCoarseLocation: Boolean): Boolean {
            val upToDateLimit = System.currentTimeMillis() - MAX_TIME_BEFORE_OLD
            val isUpToDate: Boolean = location.time > upToDateLimit
            val hasSufficientAccuracy: Boolean =
                isSufficientAccuracy(location, isOnlyCoarseLocation = isOnlyCoarseLocation)
            return isUpToDate && hasSufficientAccuracy
        }

        // Tighter variant with a 1 minute window and a 500 m limit, and no coarse-location
        // relaxation.
        fun isLastKnownGeoLocationValidStrict(location: Location): Boolean {
            val upToDateLimit = System.currentTimeMillis() - MAX_TIME_BEFORE_OLD_STRICT
            val isUpToDate: Boolean = location.time > upToDateLimit
            val hasSufficientAccuracy: Boolean = isSufficientAccuracyStrict(location)
            return isUpToDate && hasSufficientAccuracy
        }

        fun isSufficientAccuracy(location: Location, isOnlyCoarseLocation: Boolean): Boolean {
            return if (isOnlyCoarseLocation) {
                location.accuracy < SUFFICIENT_ACCURACY_COARSE_LOCATION
            } else {
                location.accuracy < SUFFICIENT_ACCURACY
            }
        }

        private fun isSufficientAccuracyStrict(location: Location): Boolean {
            return location.accuracy < SUFFICIENT_ACCURACY_STRICT
        }

        // Returns the four-decimal string when it matches the latitude pattern. Otherwise it logs
        // an error with the raw value and returns a US-locale string with one to four decimals,
        // which is returned even if it is out of range or NaN.
        fun formatLatToString(latLng: Double): String {
            val latString = convertLatLngToString(latLng)
            return if (isValidLat(latString)) latString
            else {
                val formatter: NumberFormat = DecimalFormat.getInstance(Locale.US)
                formatter.minimumIntegerDigits = 1
                formatter.minimumFractionDigits = 1
                formatter.maximumFractionDigits = 4
                Timber.e(
                    LatLongInvalidException("Formatting lat failed"),
                    "Formatting lat failed: $latString, isNaN=%b, formatter format: %s",
                    latLng.isNaN(),
                    formatter.format(latLng)
                )
                return formatter.format(latLng)
            }
        }

        // Same flow as formatLatToString, validated against the longitude range.
        fun formatLngToString(latLng: Double): String {
            val latString = convertLatLngToString(latLng)
            return if (isValidLng(latString)) latString
            else {
                val formatter: NumberFormat = DecimalFormat.getInstance(Locale.US)
                formatter.minimumIntegerDigits = 1
                formatter.minimumFractionDigits = 1
                formatter.maximumFractionDigits = 4
                Timber.e(
                    LatLongInvalidException("Formatting lat failed"),
                    "Formatting long failed: $latString, isNaN=%b, formatter format: %s",
                    latLng.isNaN(),
                    formatter.format(latLng)
                )
                return formatter.format(latLng)
            }
        }

        // The German locale uses a comma as decimal separator, so it is swapped for a dot and any
        // Unicode minus for ASCII to fit the patterns; 10.123456 becomes "10.1235".
        private fun convertLatLngToString(latLng: Double): String {
            return String.format(Locale.GERMAN, "%.4f", latLng).replace(",", ".").replace("−", "-")
        }

        // Accepts an optional sign with 0 to 89 and up to six decimals, or 90 with only zero
        // decimals: "90.0000" passes, while "90.0001" and "NaN" fail.
        private fun isValidLat(decimalString: String): Boolean {
            return Regex(
                "^(\\+|-)?(?:90(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-8][0-9])(?:(?:\\.[0-9]{1,6})?))$"
            ).matches(decimalString)
        }

        // Same shape for longitude: 0 to 179 with any decimals, or 180 with only zero decimals.
        private fun isValidLng(decimalString: String): Boolean {
            return Regex(
                "^(\\+|-)?(?:180(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-9][0-9]|1[0-7][0-9])(?:(?:\\.[0-9]{1,6})?))$"
            ).matches(decimalString)
        }

        // Returns null when the LocationDto has no position; otherwise wraps its coordinates in a
        // temporary Location for Android's distanceTo.
        fun calculateDistanceInMeter(userLocation: Location, it: LocationDto): Float? {
            val position = it.position
            position?.let { pos ->
                val forecastLocation = Location("forecastLocation")
                forecastLocation.latitude = pos.lat
                forecastLocation.longitude = pos.lon
                val distanceInMeter = userLocation.distanceTo(forecastLocation)
                Timber.d("Distance: %s", distanceInMeter)
                return distanceInMeter
            } ?: return null
        }

        // Initial great-circle bearing in degrees clockwise from north, normalised to [0, 360).
        // From (0, 0) to (0, 1), x is 0 and y is positive, so the result is 90, east; an atan2
        // result of -90 becomes 270.
        fun getBearing(
            startLat: Double,
            startLon: Double,
            endLat: Double,
            endLon: Double
        ): Double {
            val lat1 = Math.toRadians(startLat)
            val long1 = Math.toRadians(startLon)
            val lat2 = Math.toRadians(endLat)
            val long2 = Math.toRadians(endLon)
            val dLong = long2 - long1
            val y = sin(dLong) * cos(lat2)
            val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLong)
            var brng = atan2(y, x)
            brng = Math.toDegrees(brng)
            brng = (brng + 360) % 360
            return brng
        }

        // Uses flat map coordinates that wrap horizontally. When the x gap is at least half the
        // map width, the shorter way round is taken, so with width 100 a gap of 80 becomes -20.
        fun getCartographicalAzimuth(x1: Double, y1: Double, x2: Double, y2: Double, mapWidth: Double): Double {
            val xDist = x2 - x1
            val yDist = y2 - y1
            val angle = if (abs(xDist) < mapWidth / 2) {
                atan2(yDist, xDist)
            }  else {
                atan2(yDist, xDist - mapWidth * sign(xDist))
            }
            // Adding 450 keeps the value positive and rotates it so that pure +x gives 90 and pure
            // +y gives 180.
            return (Math.toDegrees(angle) + 450).rem(360)
        }

        // Haversine great-circle distance in meters on a sphere of EARTH_RADIUS_METERS; identical
        // points give 0.
        fun getHaversineDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val a1 = Math.toRadians(lat1)
            val a2 = Math.toRadians(lat2)
            val da = Math.toRadians(lat2 - lat1)
            val db = Math.toRadians(lng2 - lng1)
            val x = sin(da / 2).pow(2) + cos(a1) * cos(a2) * sin(db / 2).pow(2)
            val y = 2 * atan2(sqrt(x), sqrt(1 - x))
            return y * EARTH_RADIUS_METERS
        }

        // Below 100 gives 50, and 100 to 999.9 gives 500. Anything else, including values between
        // 999.9 and 1000 and NaN, gives 1000.
        fun convertAccuracy(range: Float): Int {
            return if (range < 100) {
                50
            } else if (range in 100.0..999.9) {
                500
            } else {
                1000
            }
        }
    }

    /**
     * Passed to Timber so the logged error carries a stack trace.
     */
    private class LatLongInvalidException(message: String) : Throwable(message, null)
}
