/*
 * Formats elevations and distances given in metres for the user's distance setting, and measures
 * distances between coordinates. A Meter setting keeps metric units, while Feet switches elevation
 * to feet and distance to miles, with labels taken from PlatformResources. Point-to-point
 * distances come from Android's Location.distanceTo, which returns metres.
 */
package no.renrolor.yrcommon.mapper

import android.location.Location
import javax.inject.Inject
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationCoordinates
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.PositionDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class UnitConverterMapper @Inject constructor(
    private val resources: PlatformResources
) {

    fun getElevationText(elevation: Int, units: SettingsBO.CategoryUnitSetting): String {
        // The setting is first mapped onto the local Unit enum, and the branch below switches on
        // that.
        val unit = when (units.distance) {
            SettingsBO.DistanceUnits.Meter -> Unit.METER
            SettingsBO.DistanceUnits.Feet -> Unit.FEET
        }
        val value: String
        var valueInFloat = elevation.toFloat()
        when (unit) {
            Unit.FEET -> {
                // Only the feet case converts: 100 m × 3.2808 is 328.08, which shows as "328"
                // because toInt drops the fraction.
                valueInFloat = convertMeterToFeet(valueInFloat)
                value = resources.string(StringsBO.ElevationFeetLabel)
            }
            else ->
                value = resources.string(StringsBO.ElevationMetersLabel)
        }
        // The result is the truncated number, a space, the label and a trailing full stop.
        return "${valueInFloat.toInt()} $value."
    }

    fun getDistanceText(distanceMeters: Float, units: SettingsBO.CategoryUnitSetting): String {
        val unit = when (units.distance) {
            SettingsBO.DistanceUnits.Meter -> Unit.METER
            SettingsBO.DistanceUnits.Feet -> Unit.FEET
        }
        val value: String
        // Distances are always shown in kilometres or miles, never metres: 1500 m is 1.5 km, or
        // 1.5 × 0.62137 ≈ 0.93 mi, printed as "0.9".
        var valueInFloat = convertMeterToKilometers(distanceMeters)
        when (unit) {
            Unit.FEET -> {
                valueInFloat = convertKilometerToMile(valueInFloat)
                value = resources.string(StringsBO.MilesNotation)
            }
            else ->
                value = resources.string(StringsBO.KilometersNotation)
        }
        return "%.1f %s".format(valueInFloat, value)
    }

    fun getDistanceMetersBetweenLocations(p1: LocationCoordinates, p2: PositionDto): Float {

        // The provider string only labels the Location; latitude and longitude must both be set
        // before distanceTo is called.
        val location1 = Location("p1")
        location1.latitude = p2.lat
        location1.longitude = p2.lon

        val location2 = Location("p2")
        location2.latitude = p1.latitude
        location2.longitude = p1.longitude

        return location1.distanceTo(location2)
    }

    fun getDistanceMeterBetweenLocations(
        p1Lat: Double,
        p1Lon: Double,
        p2Lat: Double,
        p2Lon: Double
    ): Float {

        val location1 = Location("p1").apply {
            latitude = p1Lat
            longitude = p1Lon
        }

        val location2 = Location("p2").apply {
            latitude = p2Lat
            longitude = p2Lon
        }

        return location1.distanceTo(location2)
    }

    private fun convertKilometerToMile(kilometerInFloat: Float): Float =
        kilometerInFloat * 0.62137f

    private fun convertMeterToFeet(meterInFloat: Float): Float =
        meterInFloat * 3.2808f

    private fun convertMeterToKilometers(meterInFloat: Float) =
        meterInFloat / 1000

    /** Internal unit representation */
    enum class Unit(val key: String) {
        METER("0"),
        FEET("1")
    }

}
