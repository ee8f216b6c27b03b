/*
 * Converts location DTOs from the API into domain location objects. Along the way it derives
 * display text (elevation label, distance from a given current location, a region summary) and a
 * list of features taken from the DTO's links. map does the conversion, and both search methods
 * run it over each location in a search result; mapFromSearch also wraps each result in a forecast
 * object. The coordinate helpers render latitude or longitude with four decimals once a range
 * regex accepts the text, and otherwise fall back to DecimalFormat and log an error. All unit and
 * distance work goes through the injected unitMapper; the class keeps no mutable state.
 */
package no.renrolor.yrcommon.mapper.location

import java.text.DecimalFormat
import java.util.Locale

import javax.inject.Inject

import no.renrolor.yr.domain.bo.selectedlocation.location.LinksBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.Location.LocationBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationCoordinates
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationFeature
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationsBO
import app.location.IdName
import no.renrolor.yr.domain.bo.setting.SettingsBO.CategoryUnitSetting
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yrcommon.mapper.UnitConverterMapper

import timber.log.Timber

class LocationMapper @Inject constructor(private val unitMapper: UnitConverterMapper) {
    @SuppressWarnings("ComplexMethod", "LongMethod")
    fun map(
        locationDto: LocationDto,
        unitSetting: CategoryUnitSetting,
        isGeoLocation: Boolean = false,
        currentLocation: LocationBO? = null
    ): LocationBO {
        // A missing position becomes (0.0, 0.0), so the result always carries coordinates, while
        // the distance values below read the DTO position directly and stay null without it.
        val locationCoordinates =
            locationDto.position?.let { LocationCoordinates(it.lat, it.lon) } ?: LocationCoordinates(0.0, 0.0)
        val placeType = IdName(locationDto.category.id, locationDto.category.name)
        val regionId = locationDto.region?.let { IdName(it.id, it.name) }
        val subRegionId = locationDto.subRegion?.let { IdName(it.id, it.name) }
        val country = IdName(locationDto.country.id, locationDto.country.name)
        val elevation = locationDto.elevation
        // Meters between the two points, computed only when both the current location and the DTO
        // have a position; otherwise null.
        val distanceMeterBetweenLocations = currentLocation?.position?.let {
            locationDto.position?.let { location ->
                unitMapper.getDistanceMeterBetweenLocations(
                    it.latitude,
                    it.longitude,
                    location.lat,
                    location.lon
                )
            }
        }
        // A null elevation is passed as 0 to the label text, and toInt truncates, so 12.9 becomes
        // 12. If the DTO has no links, links stays null, and each absent link inside stays null.
        return LocationBO(
            id = locationDto.id,
            name = locationDto.name.orEmpty(),
            isGeoLocation = isGeoLocation,
            position = locationCoordinates,
            category = placeType,
            region = regionId,
            subRegion = subRegionId,
            country = country,
            timeZone = locationDto.timeZone,
            elevation = elevation,
            elevationLabel = unitMapper.getElevationText(
                elevation?.toInt() ?: 0,
                unitSetting
            ),
            distanceText = currentLocation?.position?.let {
                // distanceText follows the same null rules as distance: both positions must be
                // present, or the text is null.
                locationDto.position?.let { location ->
                    unitMapper.getDistanceText(
                        unitMapper.getDistanceMeterBetweenLocations(
                            it.latitude,
                            it.longitude,
                            location.lat,
                            location.lon
                        ),
                        unitSetting
                    )
                }
            },
            distance = distanceMeterBetweenLocations,
            expiresHeader = null,
            links = locationDto.links?.let { link ->
                LinksBO(
                    self = link.self?.let { LinksBO.LinkBO(it.href) },
                    celestialEvents = link.celestialEvents?.let { LinksBO.LinkBO(it.href) },
                    forecast = link.forecast?.let { LinksBO.LinkBO(it.href) },
                    warnings = link.warnings?.let { LinksBO.LinkBO(it.href) },
                    now = link.now?.let { LinksBO.LinkBO(it.href) },
                    radar = link.radar?.let { LinksBO.LinkBO(it.href) },
                    extremeForecasts = link.extremeForecasts?.let { LinksBO.LinkBO(it.href) },
                    notifications = link.warnings?.let { LinksBO.LinkBO(it.href) },
                    airQualityForecast = link.airQualityForecast?.let { LinksBO.LinkBO(it.href) },
                    pollen = link.pollen?.let { LinksBO.LinkBO(it.href) },
                    waterTemperatures = link.waterTemperatures?.let { LinksBO.LinkBO(it.href) },
                    tide = link.tide?.let { LinksBO.LinkBO(it.href) },
                    auroraForecast = link.auroraForecast?.let { LinksBO.LinkBO(it.href) },
                    cameras = link.cameras?.let { LinksBO.LinkBO(it.href) }
                )
            },
            regionInfo = getRegionInfo(locationDto),
            features = mapFeatures(locationDto)
        )
    }

    /**
     * Returns null when the search result has no locations list; each entry is mapped with
     * isGeoLocation left false.
     */
    fun mapFromSearchToListOfLocations(
        searchDto: SearchDto,
        currentLocation: LocationBO? = null,
        unitSetting: CategoryUnitSetting
    ): List<Location>? {
        return searchDto.locations?.locations?.map { map(it, unitSetting, currentLocation = currentLocation) }
    }

    fun mapFromSearch(
        searchDto: SearchDto,
        currentLocation: LocationBO? = null,
        unitSetting: CategoryUnitSetting
    ): List<LocationForecastBO>? {
        val listOfLocations = LocationsBO(searchDto.locations?.locations?.map { location ->
            map(location, unitSetting, currentLocation = currentLocation)
        }).locations
        // The cast expects the list read back from LocationsBO to hold the LocationBO values that
        // map produced.
        return listOfLocations?.map { location -> LocationForecastBO(location as LocationBO) }
    }

    /**
     * Example: 59.912345 gives "59.9123", which the regex accepts. 95.0 gives "95.0000", which it
     * rejects, so formatDecimal returns "95.0" and logs an error. NaN never matches either.
     */
    fun formatLatToString(lat: Double): String {
        val latFormatted = convertLatLngToString(lat)
        return if (isValidLat(latFormatted)) {
            latFormatted
        } else {
            formatDecimal(lat)
        }
    }

    fun formatLngToString(lng: Double): String {
        val lngFormatted = convertLatLngToString(lng)
        return if (isValidLng(lngFormatted)) {
            lngFormatted
        } else {
            formatDecimal(lng)
        }
    }

    // Four decimals, with decimal comma and Unicode minus normalised to plain ASCII
    private fun convertLatLngToString(latLng: Double): String {
        // Formatter rounds %.4f half-up, so 10.12345 becomes "10,1235" before the separator swap.
        val value = String.format(Locale.GERMAN, "%.4f", latLng)
        return value.replace(",", ".").replace("\u2212", "-")
    }

    private fun isValidLat(decimalString: String): Boolean {
        // Accepts an optional sign and an integer part from 0 to 89 with one to six decimals, or
        // exactly 90 with only zero decimals. So "90.0000" passes and "90.0001" fails.
        val lat =
            Regex("^(\\+|-)?(?:90(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-8][0-9])(?:(?:\\.[0-9]{1,6})?))\$")
        return lat.matches(decimalString)
    }

    private fun isValidLng(decimalString: String): Boolean {
        // Same shape as the latitude check, but for 0 to 179, or 180 with only zero decimals.
        val long =
            Regex("^(\\+|-)?(?:180(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-9][0-9]|1[0-7][0-9])(?:(?:\\.[0-9]{1,6})?))\$")
        return long.matches(decimalString)
    }

    private fun formatDecimal(latLng: Double): String {
        // Locale.US uses a dot separator, and digits are cut to between one and four decimals. For
        // example, 123.456789 gives "123.4568" and 95.0 gives "95.0".
        val formatter = DecimalFormat.getInstance(Locale.US).apply {
            minimumIntegerDigits = 1
            minimumFractionDigits = 1
            maximumFractionDigits = 4
        }
        // Each fallback is logged as an error, and the exception is passed so the log carries a
        // stack trace.
        Timber.e(
            LatLongInvalidException("Formatting lat failed"),
            "Formatting long failed: $latLng, isNaN=${java.lang.Double.isNaN(latLng)}, formatter format: ${
                formatter.format(
                    latLng
                )
            }"
        )
        return formatter.format(latLng)
    }

    // Joins the place type and region names, with the last one put in parentheses
    private fun getRegionInfo(location: LocationDto): String {
        // Example: category "City", subregion "Oslo", region "Oslo", country NO. The region
        // matches the last entry and Norway is skipped, so the result is "City (Oslo)". For a
        // Swedish town with subregion X and region Y, the result is "Town, X, Y (Sweden)". With
        // the category alone it is " (City)", starting with a space.
        val regionInfo = mutableListOf<String?>()
        regionInfo.add(location.category.name)
        location.subRegion?.name?.let { regionInfo.add(it) }
        // The region is added only when it differs from the previous entry, which is the subregion
        // if present and otherwise the category.
        if (location.region?.name != null && location.region?.name != regionInfo.lastOrNull()) {
            regionInfo.add(location.region?.name)
        }
        // The country name is shown only for locations outside Norway.
        if (location.country.id != "NO") {
            regionInfo.add(location.country.name)
        }
        val lastItem = if (regionInfo.isNotEmpty()) {
            regionInfo.removeAt(regionInfo.size - 1)
        } else {
            ""
        }
        return regionInfo.joinToString(separator = ", ") + String.format(" (%s)", lastItem)
    }

    private fun mapFeatures(location: LocationDto): List<LocationFeature> {
        val features = mutableListOf<LocationFeature>()
        // The precipitation and lightning map only covers Nordic locations south of 74°N
        val isNorth = (location.position?.lat ?: 0.0) > 74
        val isNordic = location.country.id in listOf("NO", "SE", "FI", "DK", "FO")
        if (!isNorth && isNordic) {
            features.add(LocationFeature.PrecipitationAndLightningInMap)
        }
        // Each link with an href adds one feature, in this fixed order. For observations, only the
        // first entry is used.
        location.links?.now?.href?.let { features.add(LocationFeature.NowCast(it)) }
        location.links?.cameras?.href?.let { features.add(LocationFeature.Webcams(it)) }
        location.links?.auroraForecast?.href?.let { features.add(LocationFeature.Aurora(it)) }
        location.links?.waterTemperatures?.href?.let { features.add(LocationFeature.WaterTemperature(it)) }
        location.links?.pollen?.href?.let { features.add(LocationFeature.Pollen(it)) }
        location.links?.tide?.href?.let { features.add(LocationFeature.Tide(it)) }
        location.links?.airQualityForecast?.href?.let { features.add(LocationFeature.AirPollution(it)) }
        location.links?.observations?.firstOrNull()?.href?.let { features.add(LocationFeature.Observations(it)) }
        location.links?.warnings?.href?.let { features.add(LocationFeature.Warnings(it)) }
        location.links?.extremeForecasts?.href?.let { features.add(LocationFeature.ExtremeWarnings(it)) }
        location.links?.subSeasonalForecast?.href?.let { features.add(LocationFeature.WeldeRioForecast(it)) }
        return features
    }

    /**
     * Examples: 99.9 gives 50, 100 gives 500, and 999.95 gives 1000 because it falls just above
     * the closed range's upper bound. NaN also gives 1000, since every comparison with it is
     * false.
     */
    fun convertAccuracy(range: Float): Int {
        return when {
            range < 100 -> 50
            range.toDouble() in 100.0..999.9 -> 500
            else -> 1000
        }
    }

    /**
     * Used only to give the error log a throwable and stack trace; it is never thrown.
     */
    private class LatLongInvalidException(message: String) : Throwable(message)
}
