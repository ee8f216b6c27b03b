/*
 * Turns elevations and distances given in meters into localized text in the unit chosen in the
 * app's distance setting, and measures the distance between two positions. getElevationUnit maps
 * the setting to the nested Unit enum, and both text methods convert only when it is FEET.
 * Distances always pass through kilometers first and go on to miles only for FEET.
 */
package no.renrolor.yr.common.util

import android.content.Context
import android.location.Location
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import app.settings.DistanceUnit
import no.renrolor.yr.domain.dto.PositionDto
import timber.log.Timber

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object DistanceUtil {


    fun getElevationText(context: Context, elevation: Int): String {
        val unit = getElevationUnit(context)
        var elevationValue = elevation.toFloat()
        val unitDescription = when (unit) {
            Unit.FEET -> {
                elevationValue = convertMeterToFeet(elevationValue)
                context.getString(R.string.elevation_feet_label)
            }

            else -> {
                context.getString(R.string.elevation_meters_label)
            }
        }

        Timber.d("getElevationText() - elevation = $elevationValue, unit = $unitDescription")

        // The converted value is truncated, not rounded: 100 m in feet is 328.08, shown as 328.
        return context.getString(
            R.string.elevation_description,
            elevationValue.toInt().toString(),
            unitDescription
        )
    }

    fun getDistanceText(context: Context, distanceMeters: Float): String {
        val unit = getElevationUnit(context)
        var distance: Float = convertMeterToKilometer(distanceMeters)
        val unitDescription = when (unit) {
            Unit.FEET -> {
                distance = convertKilometerToMile(distance)
                context.getString(R.string.miles_notation)
            }
            else -> {
                context.getString(R.string.kilometers_notation)
            }
        }
        // Formats to one decimal using the default locale: 2500 m gives 2.5 km, or 2.5 × 0.62137 ≈
        // 1.553 miles, shown as 1.6 for FEET.
        return String.format("%.1f %s", distance, unitDescription)
    }

    /**
     * Wraps both positions in Location objects to use Location.distanceTo, which returns meters.
     */
    fun getDistanceMetersBetweenLocations(p1: PositionDto, p2: PositionDto): Float {
        val location1 = Location("p1")
        location1.latitude = p1.lat.toDouble()
        location1.longitude = p1.lon.toDouble()
        val location2 = Location("p2")
        location2.latitude = p2.lat.toDouble()
        location2.longitude = p2.lon.toDouble()
        return location1.distanceTo(location2)
    }

    /**
     * The when is exhaustive over DistanceUnit, so any new setting value needs a branch here
     * before this compiles.
     */
    fun getElevationUnit(context: Context): Unit {
        val distance = YrApplication.setting.distance
        return when (distance) {
            DistanceUnit.Meter -> Unit.METER
            DistanceUnit.Feet -> Unit.FEET
        }
    }

    private fun convertKilometerToMile(km: Float): Float {
        return km * 0.62137f
    }

    private fun convertMeterToFeet(meter: Float): Float {
        return meter * 3.2808f
    }

    private fun convertMeterToKilometer(meter: Float): Float {
        return meter / 1000.0f
    }

    enum class Unit(val key: String) {
        METER("0"),
        FEET("1")
    }
}
