/*
 * Builds the VisualizationData a sky view renders for one LocationForecast. getVisualizationData
 * picks the intervals and creates randomised cloud layers for each one. It also derives sun and
 * moon arc geometry from celestial events and computes the scroll widths. Results are cached under
 * a Holder wrapping the forecast. Each miss evicts entries for any other forecast, so after a miss
 * the map holds only the new entry.
 */
package app.sky2

import android.content.Context
import app.celestial2.CelestialArc
import app.celestial2.CelestialData
import app.device.DeviceInfo
import app.location.LocationCoordinates
import cloud.CloudIntervalInput
import cloud.CloudItemVData
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import timber.log.Timber

class SkyDataProvider constructor(private val context: Context) {

    /**
     * Both scroll widths are overwritten only on a cache miss, and they keep their last values on
     * a hit.
     */
    private var scrollWidth: Int = 0
    private var totalScrollWidth: Int = 0
    private val cache = ConcurrentHashMap<Holder, VisualizationData>(2)

    private fun createCelestialData2(
        context: Context,
        locationForecast: LocationForecast,
        intervalSize: Int,
        isSun: Boolean,
        size: Int
    ): CelestialData {
        // The dates always come from short intervals, even when getForecastIntervals fell back to
        // long ones. A forecast without short intervals therefore throws here.
        val celestialEvent = locationForecast.celestialEvents
        val width = context.resources.getDimensionPixelSize(R.dimen.cloud_scroll_interval_detail)
        val scrollWidth = width * intervalSize
        val startDate =
            locationForecast.forecast?.shortIntervals?.firstOrNull()?.start?.toLocalDateTime()
        val endDate =
            locationForecast.forecast?.shortIntervals?.lastOrNull()?.end?.toLocalDateTime()
        if (startDate == null || endDate == null) {
            throw IllegalArgumentException("Missing start or end date")
        }

        if (celestialEvent == null)
            Timber.w("createCelestialData() Expected celestialEvent. Was null")
        // A null celestialEvents is logged first, and then the non-null assertion throws. The
        // per-interval pixel width goes in as intervalSize.
        val celestialArc = createCelestialVisualization(width, celestialEvent!!, isSun, size, startDate, endDate, scrollWidth)
        return celestialArc.celestialData
    }

    private fun createCelestialVisualization(
        intervalSize: Int,
        celestialEvents: CelestialEventsDto,
        isSun: Boolean,
        size: Int,
        startDate: LocalDateTime,
        endDate: LocalDateTime,
        scrollWidth: Int
    ): CelestialArc {
        // intervalSize here is a pixel width per interval, so the arc spans 24 intervals of
        // pixels.
        val totalWidth = intervalSize * 24
        var max = 0f
        var min = 0f
        var maxTime: LocalDateTime = LocalDateTime.now()
        val celestialType: String = if (isSun) "Sun" else "Moon"
        // Only events whose body matches "Sun" or "Moon" count. Each bound takes the first
        // matching value while it is still 0. A value of exactly 0 leaves it open to a later
        // event.
        for (celEvent in celestialEvents.events) {

            if (celEvent.body != celestialType) {
                continue
            }
            if (celEvent.type.equals("ElevationMin") && min == 0f) {
                min = celEvent.value!!
                // Elevations are clamped to -50..50, so -70 becomes -50.
                if (min < -50f) {
                    min = -50f
                }
            }
            if (celEvent.type.equals("ElevationMax") && max == 0f) {
                max = celEvent.value!!
                if (max > 50f) {
                    max = 50f
                }
                // Without any ElevationMax event, the peak time stays at now.
                maxTime = celEvent.time.toLocalDateTime()
            }
        }
        // This is a span in milliseconds, not pixels. The next value is the fraction of that span
        // at which the peak occurs. For example, start 00:00, end 48:00 and peak 12:00 give 0.25.
        // With scrollWidth 4800 that puts the peak at x = 1200.
        val totalPixels = ((endDate.toInstant(ZoneOffset.UTC).toEpochMilli() - startDate.toInstant(ZoneOffset.UTC).toEpochMilli()))
        val elevationPixel =
            (maxTime.toInstant(ZoneOffset.UTC).toEpochMilli() - startDate.toInstant(ZoneOffset.UTC).toEpochMilli())
                .toFloat() / totalPixels

        // For max 40 and min -20, the amplitude is 30 and the centre line is 10.
        val amplitude = (max - min) / 2
        val centerLine = max - amplitude
        Timber.d(java.lang.String.format("Celestial type %s, min %s, max %s, amplitude %s, centerLine %s",celestialType, min, max,amplitude, centerLine))
        val celestialData = CelestialData(totalWidth.toFloat(), amplitude, elevationPixel * scrollWidth , size, centerLine)
        return CelestialArc(celestialData)
    }

    fun getCloudAlpha(cloudFractionInterpolated: Float): Float {
        // Coverage below 0.5 is fully opaque, and above it the alpha falls linearly. For example,
        // 0.75 gives 1 - 0.25 * 2 = 0.5, and 1.0 gives 0.
        return if(cloudFractionInterpolated < 0.5f) 1.0f else 1.0f - ((cloudFractionInterpolated - 0.5f) * 2.0f)
    }

    private fun createCloudLayer(random: Random, coverage: Int): CloudIntervalInput {
            // offsetY lies in [-0.5, 0.5), the type in 0..2 and the scale in [2, 3.4). The x
            // offset is always 0.
            val offsetY = ((random.nextFloat() * 1f) - 0.5f)
            val randomType = random.nextInt(3)
            val scale = (random.nextFloat() * 1.4000001f) + 2f
            return CloudIntervalInput(0f, offsetY, scale, randomType, coverage)
    }

    private fun createCloudIntervals(intervalsToShow: List<ForecastIntervalDto>): List<CloudItemVData> {
        val cloudIntervals = arrayListOf<CloudItemVData>()
        // One Random is shared by all layers of all intervals. Each cache miss therefore produces
        // a different layout.
        val random = Random()
        for (interval in intervalsToShow) {
            val high = createOptionalCloudLayer(random, interval.cloudCover?.high ?: 0)
            val mid = createOptionalCloudLayer(random, interval.cloudCover?.middle ?: 0)
            val low = createOptionalCloudLayer(random, interval.cloudCover?.low ?: 0)
            val fog = createOptionalCloudLayer(random, interval.cloudCover?.fog ?: 0)
            // Fog, when present, always overrides the random scale with 6.
            fog?.scale = 6.0f
            cloudIntervals.add(
                CloudItemVData(
                    cloudHigh = high,
                    cloudMiddle = mid,
                    cloudLow = low,
                    cloudFog = fog,
                    cloudValue = interval.cloudCover?.value ?: 0
                )
            )
        }
        return cloudIntervals
    }

    private fun createOptionalCloudLayer(
        random: Random,
        coverage: Int
    ): CloudIntervalInput? {
        // Zero or negative coverage gives no layer, so that slot stays null.
        return if (coverage > 0) createCloudLayer(random, coverage = coverage) else null
    }

    private fun getForecastIntervals(locationForecast: LocationForecast): List<ForecastIntervalDto> {
        val items = locationForecast.forecast?.shortIntervals
        // Short intervals are preferred. The long ones are used only if the short list is null or
        // empty, and an empty list is returned if both are missing.
        return if (items.isNullOrEmpty()) {
            locationForecast.forecast?.longIntervals?.toMutableList() ?: mutableListOf()
        } else {
            items.toMutableList()
        }
    }

    fun getVisualizationData(locationForecast: LocationForecast, onlyOneItem: Boolean, sunSize: Int): VisualizationData {

        val key = Holder(locationForecast)
        // A hit ignores onlyOneItem and sunSize, because neither is part of the key.
        if (cache.containsKey(key)) {
            Timber.d("Cache hit. Returning for ${locationForecast.location.name}.")
            return cache.get(key)!!
        }
        val intervals = getForecastIntervals(locationForecast)
        // An empty interval list makes subList(0, 1) throw. Widths and arcs below still use every
        // interval, not just the one shown.
        val forecasts = if (onlyOneItem) { intervals.subList(0, 1) } else intervals
        val cloudIntervals = createCloudIntervals(forecasts)
        val sunArc = createCelestialData2(context, locationForecast, intervals.size, true, sunSize)
        val sunCelestial = CelestialArc(sunArc)
        val moonArc = createCelestialData2(
            context, locationForecast, intervals.size, false,
            context.resources.getDimensionPixelSize(R.dimen.moon_size)
        )
        val moonCelestial = CelestialArc(moonArc)
        val intervalWidth = context.resources.getDimensionPixelSize(R.dimen.cloud_scroll_interval_detail)
        // For example, 40 intervals of 120 px give 4800, and the screen width is added for the
        // total.
        scrollWidth = intervalWidth * intervals.size
        totalScrollWidth =
            scrollWidth + DeviceInfo.screenWidth(context)

        // A missing position falls back to 0.0 for both coordinates.
        val coord = LocationCoordinates(locationForecast.location.position?.lat ?: 0.0, locationForecast.location.position?.lon ?: 0.0)
        val result =
            VisualizationData(
                intervals,
                cloudIntervals,
                sunCelestial,
                moonCelestial,
                scrollWidth,
                totalScrollWidth,
                intervalWidth,
                coord
            )
        Timber.d("Cache miss. Returning for ${locationForecast.location.name}")
        val toRemove = mutableMapOf<Holder, VisualizationData>()
        // Eviction is collected first and removed afterwards. Any key whose forecast is not equal
        // to this one is dropped.
        for (item in cache.entries) {
            if (item.key.locationForecast != locationForecast) {
                toRemove[item.key] = item.value
            }
        }
        for (item in toRemove.entries) {
            cache.remove(item.key)
        }
        cache.put(key, result)
        return result
    }

    /**
     * Equality and hashing come from the data class and so delegate to LocationForecast.
     */
    data class Holder(val locationForecast: LocationForecast)

    companion object {
        const val DEFAULT_HEIGHT = 8
    }
}
