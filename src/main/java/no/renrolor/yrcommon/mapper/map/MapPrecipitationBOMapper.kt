/*
 * Builds the precipitation map state: a marker for the selected location plus a time series of
 * overlay images. Past layers newer than a 90-minute cutoff and all future layers each become an
 * overlay item. Each item's image URL is a WMS request built from the layer's base URL, time,
 * bounding box projected to Web Mercator, and a width and height. After both lists are joined, the
 * overlay closest to the current time is marked selected. The object holds no state, and each call
 * reads the system clock.
 */
package no.renrolor.yrcommon.mapper.map

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.ln
import kotlin.math.tan
import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO
import no.renrolor.yr.domain.bo.map.MapBO
import no.renrolor.yr.domain.dto.GeographicBoundingBoxDto
import no.renrolor.yr.domain.dto.PrecipitationMapDto
import no.renrolor.yr.domain.dto.PrecipitationMapLayerDto
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import timber.log.Timber

object MapPrecipitationBOMapper {

    /**
     * A point in Web Mercator coordinates, as returned by fromLambertToMercator.
     */
    data class MercatorPoint(val x: Double, val y: Double)

    fun mapPrecipitation(
        selectedLocation: CurrentLocationBO.SelectedLocation,
        precipitationDto: PrecipitationMapDto,
        is24Hour: Boolean,
        scaledWidth: Double
    ): MapBO.MapData.Precipitation {
        /**
         * The cutoff is 1 hour 30 minutes before now, and only past times strictly after it are
         * kept.
         */
        val threeHoursBack = ZonedDateTime.now()
            .minusHours(1).minusMinutes(30)

        val overlays = mutableListOf<MapBO.PrecipitationOverlayItem>()

        /**
         * Past layers are appended before future ones. Within each group the order follows the
         * source times list.
         */
        overlays.addAll(mapPastLayers(precipitationDto, threeHoursBack, is24Hour, scaledWidth))
        overlays.addAll(mapFutureLayers(precipitationDto, is24Hour, scaledWidth))
        val validatedOverlays = setFirstOverlayToShow(overlays)

        val markerPosition = MapBO.MarkerPosition(
            latLng = selectedLocation.locationCoordinates,
            title = selectedLocation.name,
            markerType = MapBO.MarkerPosition.MarkerType.SimpleMarkerType
        )

        return MapBO.MapData.Precipitation(
            marker = markerPosition,
            precipitations = validatedOverlays
        )
    }

    private fun setFirstOverlayToShow(overlayItems: MutableList<MapBO.PrecipitationOverlayItem>): List<MapBO.PrecipitationOverlayItem> {
        val now = ZonedDateTime.now()
        // An empty list is returned as is, since reduce throws on it. On equal distance the
        // later element in the list wins.
        if (overlayItems.isEmpty()) return overlayItems
        val overlayItem = overlayItems.reduce { acc, next ->
            val accDiff = (acc.timeStamp.toEpochSecond() - now.toEpochSecond()).absoluteValue
            val nextDiff = (next.timeStamp.toEpochSecond() - now.toEpochSecond()).absoluteValue
            // Strict less-than keeps the accumulator only when it is strictly closer. For example,
            // with now at 12:00, an item at 11:45 (900 s away) loses to one at 12:05 (300 s away).
            if (accDiff < nextDiff) {
                acc
            } else {
                next
            }
        }

        // Matching uses data class equality, so an identical duplicate of the closest item would
        // also be selected. Because until returns a negative count for past times, any past
        // timestamp is recent. A future one is recent only within 30 minutes: 20 minutes ago gives
        // -20 and is recent, while 45 minutes ahead gives 45 and is not.
        return overlayItems.map { item ->
            if (item == overlayItem) {
                // The overlay closest to now is marked as selected
                item.copy(
                    isSelected = true,
                    isRecent = now.until(overlayItem.timeStamp, ChronoUnit.MINUTES) < 31
                )
            } else {
                item
            }
        }
    }

    private fun mapPastLayers(
        precipitationDto: PrecipitationMapDto,
        threeHoursBack: ZonedDateTime,
        is24Hour: Boolean,
        scaledWidth: Double
    ): MutableList<MapBO.PrecipitationOverlayItem> {
        val list = mutableListOf<MapBO.PrecipitationOverlayItem>()
        // A missing past block or times list gives an empty list. Times that fail to parse come
        // back null and fail the isAfter check, so they are dropped.
        precipitationDto.past?.let { past ->
            past.times?.forEach {
                val time = DateUtil.convertToZonedDateTime(it)
                if (time?.isAfter(threeHoursBack) == true) {
                    val imageUrl = createImageUrl(
                        boundingBox = past.geographicBoundingBox,
                        timeStamp = time,
                        wmsUrl = past.wmsUrl,
                        scaledWidth = scaledWidth
                    )
                    list += MapBO.PrecipitationOverlayItem(
                        boundingBox = mapBoundingBox(past.geographicBoundingBox),
                        timeStamp = time,
                        formattedTime = formattedTimeStamp(time, is24Hour),
                        imageUrl = imageUrl,
                        isOnlyFuture = false
                    )
                }
            }
        }
        return list
    }

    /**
     * The time is shifted to the device's default zone before formatting. For example, 14:05 UTC
     * in a UTC+1 zone shows as 15:05, or 03:05 PM in an English locale.
     */
    private fun formattedTimeStamp(timeStamp: ZonedDateTime, is24Hour: Boolean): String =
        timeStamp.toOffsetDateTime()
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(
                DateTimeFormatter.ofPattern(
                    if (is24Hour) "HH:mm" else "hh:mm a"
                )
            )

    private fun mapFutureLayers(
        precipitationMapDto: PrecipitationMapDto,
        is24Hour: Boolean,
        scaledWidth: Double
    ): MutableList<MapBO.PrecipitationOverlayItem> {
        val list = mutableListOf<MapBO.PrecipitationOverlayItem>()
        // Every future time that parses is kept, with no time cutoff. The layer's model time is
        // also passed on to the URL.
        precipitationMapDto.future?.let { now_cast ->
            Timber.d("Getting now_cast with modelTime: ${now_cast.modelTime}")
            now_cast.times?.forEach {
                val time = DateUtil.convertToZonedDateTime(it)
                if (time != null) {
                    val imageUrl = createImageUrl(
                        boundingBox = now_cast.geographicBoundingBox,
                        timeStamp = time,
                        wmsUrl = now_cast.wmsUrl,
                        modelTime = now_cast.modelTime,
                        scaledWidth = scaledWidth
                    )
                    list += MapBO.PrecipitationOverlayItem(
                        boundingBox = mapBoundingBox(now_cast.geographicBoundingBox),
                        timeStamp = time,
                        formattedTime = formattedTimeStamp(time, is24Hour),
                        imageUrl = imageUrl,
                        isOnlyFuture = false
                    )
                }
            }
        }
        return list
    }

    private fun mapBoundingBox(
        geographicBoundingBox: GeographicBoundingBoxDto
    ) = MapBO.PrecipitationOverlayItem.BoundingBox(
        west = geographicBoundingBox.westBoundLongitude,
        east = geographicBoundingBox.eastBoundLongitude,
        south = geographicBoundingBox.southBoundLatitude,
        north = geographicBoundingBox.northBoundLatitude
    )

    /**
     * Each parameter is appended with a leading &, so wmsUrl must already contain a query part.
     * The model time is added only for future layers.
     */
    private fun createImageUrl(
        boundingBox: GeographicBoundingBoxDto,
        timeStamp: ZonedDateTime,
        wmsUrl: String,
        modelTime: String? = null,
        scaledWidth: Double
    ): String {
        val builder = StringBuilder(wmsUrl)

        modelTime?.let {
            builder.append("&dim_modeltime=")
            builder.append(it)
        }
        builder.append("&CRS=EPSG:3857")

        builder.append("&TIME=")
        // Instant's string form is an ISO-8601 UTC timestamp ending in Z.
        builder.append(timeStamp.toInstant())

        builder.append("&BBOX=")
        // The south-west corner gives the first x,y pair of BBOX and the north-east corner gives
        // the second.
        val lambertWest = fromLambertToMercator(
            boundingBox.westBoundLongitude,
            boundingBox.southBoundLatitude
        )
        val lambertEast = fromLambertToMercator(
            boundingBox.eastBoundLongitude,
            boundingBox.northBoundLatitude
        )
        builder.append(lambertWest.x)
            .append(",")
            .append(lambertWest.y)
            .append(",")
            .append(lambertEast.x)
            .append(",")
            .append(lambertEast.y)

        // HEIGHT is scaledWidth times the x-span over the y-span, rounded. For example, spans of
        // 2,000 km in x and 1,000 km in y with width 500 give HEIGHT 1000. WIDTH is appended as a
        // Double, such as 500.0.
        val ratio = abs(lambertWest.x - lambertEast.x) / abs(lambertWest.y - lambertEast.y)
        builder.append("&WIDTH=")
            .append(scaledWidth)
            .append("&HEIGHT=")
            .append(Math.round(scaledWidth * ratio))

        Timber.d("Precipitation overlay url: %s", builder.toString())
        return builder.toString()
    }

    /**
     * Takes longitude and latitude in degrees and scales them linearly, so longitude ±180 maps to
     * x = ±20037508.34.
     */
    private fun fromLambertToMercator(lon: Double, lat: Double): MercatorPoint {
        val yRadMetre = 20037508.34
        // ln(tan) is converted from radians to degrees before scaling. Latitude 0 gives tan(π/4) =
        // 1, so y is 0, and y grows without bound toward ±90.
        val y = yRadMetre * (ln(tan((lat + 90) * PI / 360)) / (PI / 180)) / 180
        val x = lon * yRadMetre / 180
        return MercatorPoint(x = x, y = (y))
    }
}
