/*
 * Converts and formats distances and elevations into localized text, with labels fetched from the
 * injected StringProvider. The two distance methods build Android Location objects and return the
 * distance between them in meters, which formatDistance expects as its input. formatDistance and
 * formatElevation both map the user's DistanceUnit onto the nested DistanceScale and then convert
 * and label the value for that scale. The class keeps no state beyond the provider, so calls may
 * come in any order.
 */
package app.units

import android.location.Location
import app.core.StringProvider
import app.location.LocationCoordinates
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import no.renrolor.yr.domain.dto.PositionDto
import strings.StringKey

class DistanceFormatter(
    private val resources: StringProvider,
) {
    private fun kilometersToMiles(km: Float) = km * 0.62137f
    private fun metersToFeet(meter: Float) = meter * 3.28080f
    private fun metersToKilometers(meter: Float) = meter / 1000f

    /**
     * Location.distanceTo gives the distance in meters along the earth's surface; the provider
     * names only label the two temporary objects.
     */
    fun distanceBetween(p1Lat: Double, p1Lon: Double, p2Lat: Double, p2Lon: Double): Float =
        Location("p1").also {
            it.latitude = p1Lat
            it.longitude = p1Lon
        }.distanceTo(
            Location("p2").also {
                it.latitude = p2Lat
                it.longitude = p2Lon
            }
        )

    /**
     * Sets the first Location from the PositionDto and the second from the LocationCoordinates;
     * the distance is the same in either order.
     */
    fun distanceFromPosition(p1: LocationCoordinates, p2: PositionDto): Float =
        Location("p1").also {
            it.latitude = p2.lat
            it.longitude = p2.lon
        }.distanceTo(
            Location("p2").also {
                it.latitude = p1.latitude
                it.longitude = p1.longitude
            }
        )


    /**
     * Picks a short unit (meters or feet, no decimals) or a long unit (kilometers or miles, one
     * decimal), e.g. 850 m gives "850" plus the meters notation, while 1500 m gives "1.5" plus
     * kilometers. String.format uses the default locale, so the decimal separator may be a comma.
     */
    fun formatDistance(
        distanceMeters: Float,
        distanceUnit: DistanceUnit,
        useLongNotation: Boolean = false
    ): String {
        val unit =
            when (distanceUnit) {
                DistanceUnit.Meter -> DistanceScale.METER
                DistanceUnit.Feet -> DistanceScale.FEET
            }
        val feet = metersToFeet(distanceMeters)
        val km = metersToKilometers(distanceMeters)
        val miles = kilometersToMiles(km)

        // Short distances are shown in feet/meters, longer ones in miles/kilometers
        val shortDistanceNotation =
            !useLongNotation && when (unit) {
                // The cutoff is in feet, not meters: 100 m is 328 ft and stays short, but 200 m is
                // 656 ft and is shown as 0.1 miles.
                DistanceScale.FEET -> feet < 500f
                DistanceScale.METER -> distanceMeters < 1000
            }
        val distance: Float =
            when (unit) {
                DistanceScale.FEET -> if (shortDistanceNotation) feet else miles
                DistanceScale.METER -> if (shortDistanceNotation) distanceMeters else km
            }
        val distanceUnits: String =
            when (unit) {
                DistanceScale.FEET -> if (shortDistanceNotation) resources.getFormattedString(StringKey.FeetNotation) else resources.getFormattedString(
                    StringKey.MilesNotation)
                DistanceScale.METER -> if (shortDistanceNotation) resources.getFormattedString(
                    StringKey.MetersNotation) else resources.getFormattedString(
                    StringKey.KilometersNotation)
            }
        val format = if (shortDistanceNotation) "%.0f %s" else "%.1f %s"
        return String.format(format, distance, distanceUnits)
    }

    enum class DistanceScale(val key: String) {
        METER("0"),
        FEET("1"),
    }

    /**
     * Elevation is taken in meters and is truncated, not rounded, after conversion: 100 m in feet
     * is 328.08, shown as "328", followed by the label and a period.
     */
    fun formatElevation(elevation: Int, units: CategoryUnitSetting): String {
        val unit =
            when (units.distance) {
                DistanceUnit.Meter -> DistanceScale.METER
                DistanceUnit.Feet -> DistanceScale.FEET
            }
        val distance: Float =
            when (unit) {
                DistanceScale.FEET -> metersToFeet(elevation.toFloat())
                DistanceScale.METER -> elevation.toFloat()
            }
        val distanceUnits: String =
            when (unit) {
                DistanceScale.FEET -> resources.getFormattedString(StringKey.ElevationFeetLabel)
                DistanceScale.METER -> resources.getFormattedString(StringKey.ElevationMetersLabel)
            }
        return "${distance.toInt()} $distanceUnits."
    }
}
