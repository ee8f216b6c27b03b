/*
 * Converts a LocationDto into the LocationData model by copying ids and names, formatting
 * elevation, measuring distance from an optional current location through the injected
 * DistanceFormatter, mapping link hrefs, building a region label and listing the available data
 * sources. It also formats coordinates to four decimals with a dot separator, checks the text
 * against latitude or longitude ranges, and falls back to a logged US-locale format when the check
 * fails. None of the methods keep state between calls, so they can be called in any order.
 */
package mapper

import java.text.NumberFormat
import java.util.Locale
import app.location.DataSource
import app.location.IdName
import app.location.LinksBO
import app.location.LocationCoordinates
import app.location.LocationState.LocationData
import no.renrolor.yr.domain.dto.LocationDto
import app.settings.CategoryUnitSetting
import app.units.DistanceFormatter
import timber.log.Timber

class LocationMapper(
    private val unitMapper: DistanceFormatter
) {

    /**
     * Picks a step size from a range: 40 gives 50 and 250 gives 500. A value such as 999.95 lies
     * outside the closed range 100.0..999.9 and gives 1000, as does NaN.
     */
    fun distanceStep(range: Float): Int = when {
        range < 100f -> 50
        range.toDouble() in 100.0..999.9 -> 500
        else -> 1_000
    }

    /**
     * The plain text is kept only when it is a valid latitude, for example 59.91273 becomes
     * "59.9127". Otherwise the logging fallback is used.
     */
    fun formatLatitude(lat: Double): String =
        formatPlain(lat).let { formatted ->
            if (!formatted.isLatitude()) formatWithLogging(lat)
            else formatted
        }

    fun formatLongitude(lng: Double): String =
        formatPlain(lng).let { formatted ->
            if (!formatted.isLongitude()) formatWithLogging(lng)
            else formatted
        }

    /**
     * The German locale gives a comma decimal separator, which is swapped for a dot so the range
     * regexes can match. Any U+2212 minus sign is normalised to a hyphen for the same reason.
     */
    private fun formatPlain(latLng: Double): String =
        String.format(Locale.GERMAN, "%.4f", latLng)
            .replace(",", ".")
            .replace("−", "-")

    /**
     * The result is returned without being checked against the range regex again.
     */
    private fun formatWithLogging(latLng: Double): String {
        // Fallback used when the plain formatting is not a valid coordinate; the failure is logged

        val formatter = NumberFormat.getInstance(Locale.US)
            .apply {
                minimumIntegerDigits = 1
                minimumFractionDigits = 1
                maximumFractionDigits = 4
            }

        // This exception is only built to give Timber a stack trace for the error log and is never
        // thrown.
        val exception = FormatException("Formatting lat failed")
        Timber.e(
            exception,
            "Formatting long failed: $latLng," +
                " isNaN=${latLng.isNaN()}, formatter format: ${formatter.format(latLng)}"
        )

        return formatter.format(latLng)
    }

    /**
     * Builds a label from category, sub-region, region and country, and moves the last entry into
     * parentheses. For example, category City, subRegion Oslo, region Oslo and country NO give
     * [City, Oslo], and the result is "City (Oslo)".
     */
    private fun describeLocation(location: LocationDto): String {
        val parts = mutableListOf<String>(location.category.name)

        location.subRegion?.name
            ?.let(parts::add)

        if (location.region?.name != null) {
            // A region whose name equals the entry just added, usually the sub-region, is skipped
            // so it does not appear twice.
            if ((location.region?.name ?: null) != parts.last()) {
                parts.add(location.region!!.name)
            }
        }

        if (location.country.id != "NO") {
            parts.add(location.country.name)
        }

        // The list always holds at least the category, so the empty-string default is not reached.
        // A category-only list yields " (City)".
        val country = parts.removeLastOrNull() ?: ""
        val names = parts.joinToString(", ")
        return names + " (%s)".format(country)
    }

    private fun String.isLatitude(): Boolean {
        // Accepts an optional sign and 0 to 89 with up to six decimals, or 90 with only zero
        // decimals. "90.0000" passes, while "90.0001" and "NaN" fail.
        val regex = Regex("^(\\+|-)?(?:90(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-8][0-9])(?:(?:\\.[0-9]{1,6})?))$")
        return regex.matches(this)
    }

    private fun String.isLongitude(): Boolean {
        // Accepts 0 to 179 with up to six decimals, or 180 with only zero decimals.
        val regex = Regex("^(\\+|-)?(?:180(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-9][0-9]|1[0-7][0-9])(?:(?:\\.[0-9]{1,6})?))$")
        return regex.matches(this)
    }

    fun toModel(
        locationDto: LocationDto,
        unitSetting: CategoryUnitSetting,
        isGeoLocation: Boolean = false,
        currentLocation: LocationData? = null,
        useLongNotationForDistance: Boolean = false
    ): LocationData =
        LocationData(
            identifier = locationDto.id,
            name = locationDto.name ?: "",
            isGeoLocation = isGeoLocation,
            position = locationDto.position?.let { with(it) { LocationCoordinates(lat, lon) } }
                ?: LocationCoordinates(0.0, 0.0),
            category = IdName(locationDto.category.id, locationDto.category.name),
            region = locationDto.region?.let { IdName(it.id, it.name) },
            subRegion = locationDto.subRegion?.let { IdName(it.id, it.name) },
            country = IdName(locationDto.country.id, locationDto.country.name),
            timeZone = locationDto.timeZone,
            elevation = locationDto.elevation,
            elevationLabel = unitMapper.formatElevation(locationDto.elevation ?: 0, unitSetting),
            distanceText = currentLocation?.position?.let { sourcePos ->
                locationDto.position?.let { targetPos ->
                    val distance = unitMapper.distanceBetween(
                        p1Lat = sourcePos.latitude,
                        p1Lon = sourcePos.longitude,
                        p2Lat = targetPos.lat,
                        p2Lon = targetPos.lon
                    )

                    // distanceText is set only when both the current location and the DTO have a
                    // position. Otherwise it stays null.
                    unitMapper.formatDistance(
                        distanceMeters = distance,
                        distanceUnit = unitSetting.distance,
                        useLongNotation = useLongNotationForDistance
                    )
                }
            },
            distance = if (currentLocation != null && locationDto.position != null) {
                // The distance is computed again here under the same two conditions, so the stored
                // number matches the formatted text.
                unitMapper.distanceBetween(
                    p1Lat = currentLocation.position.latitude,
                    p1Lon = currentLocation.position.longitude,
                    p2Lat = locationDto.position!!.lat,
                    p2Lon = locationDto.position!!.lon
                )
            } else {
                null
            },
            links = locationDto.links?.let {
                LinksBO(
                    self = it.self?.let { LinksBO.LinkBO(it.href) },
                    celestialEvents = it.celestialEvents?.let { LinksBO.LinkBO(it.href) },
                    forecast = it.forecast?.let { LinksBO.LinkBO(it.href) },
                    warnings = it.warnings?.let { LinksBO.LinkBO(it.href) },
                    now = it.now?.let { LinksBO.LinkBO(it.href) },
                    radar = it.radar?.let { LinksBO.LinkBO(it.href) },
                    extremeForecasts = it.extremeForecasts?.let { LinksBO.LinkBO(it.href) },
                    notifications = it.warnings?.let { LinksBO.LinkBO(it.href) },
                    airQualityForecast = it.airQualityForecast?.let { LinksBO.LinkBO(it.href) },
                    pollen = it.pollen?.let { LinksBO.LinkBO(it.href) },
                    waterTemperatures = it.waterTemperatures?.let { LinksBO.LinkBO(it.href) },
                    tide = it.tide?.let { LinksBO.LinkBO(it.href) },
                    auroraForecast = it.auroraForecast?.let { LinksBO.LinkBO(it.href) },
                    cameras = it.cameras?.let { LinksBO.LinkBO(it.href) }
                )
            },
            regionInfo = describeLocation(locationDto),
            features = buildLinkEntries(locationDto)
        )

    /**
     * The order of the adds sets the order of the returned features. Each link-based entry appears
     * only when its href is present.
     */
    private fun buildLinkEntries(location: LocationDto): List<DataSource> {
        val dataSource = mutableListOf<DataSource>()
        // A missing position counts as not Arctic. For example, latitude 78 in NO gives no
        // precipitation map entry, while latitude 60 in SE gives one.
        val isArcticLocation = location.position?.lat?.let { it > 74.000 } ?: false
        val originLocation = location.country.id
        val isScandinavianCountry = originLocation == "NO" || originLocation == "SE" ||
            originLocation == "FI" || originLocation == "DK" ||
            originLocation == "FO"

        if (!isArcticLocation && isScandinavianCountry) {
            dataSource.add(DataSource.PrecipitationAndLightningInMap)
        }

        location.links?.now?.href?.let { DataSource.NowCast(it) }?.let(dataSource::add)
        location.links?.cameras?.href?.let { DataSource.Webcams(it) }?.let(dataSource::add)
        location.links?.auroraForecast?.href?.let { DataSource.Aurora(it) }?.let(dataSource::add)
        location.links?.waterTemperatures?.href?.let { DataSource.WaterTemperature(it) }?.let(dataSource::add)
        location.links?.pollen?.href?.let { DataSource.Pollen(it) }?.let(dataSource::add)
        location.links?.tide?.href?.let { DataSource.Tide(it) }?.let(dataSource::add)
        location.links?.airQualityForecast?.href?.let { DataSource.AirPollution(it) }?.let(dataSource::add)
        // Only the first observations link is used, and any others are ignored.
        location.links?.observations?.firstOrNull()?.href?.let { DataSource.Observations(it) }?.let(dataSource::add)
        location.links?.warnings?.href?.let { DataSource.Warnings(it) }?.let(dataSource::add)
        location.links?.extremeForecasts?.href?.let { DataSource.ExtremeWarnings(it) }?.let(dataSource::add)
        location.links?.subSeasonalForecast?.href?.let { DataSource.WeldeRioForecast(it) }
            ?.let(dataSource::add)

        return dataSource
    }

    private class FormatException(message: String) : Throwable(message, null)
}
