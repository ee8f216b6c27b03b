/*
 * Turns a location forecast into the data the weather detail visualization draws: the intervals to
 * scroll through, randomized cloud layers per interval, sun and moon arc parameters, and scroll
 * widths. On a cache miss, getData picks the intervals, builds the cloud items and runs
 * createCelestialData twice, sun first and then moon. Each run takes arc values from the celestial
 * events and the short-interval time span. Only the latest forecast's result is kept, so repeated
 * calls for it return the same random clouds.
 */
package no.renrolor.yr.weatherdetail.visualization.view

import android.content.Context

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

import kotlin.math.absoluteValue

import no.renrolor.yr.R
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudIntervalInput
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudItemVData
import no.renrolor.yr.weatherdetail.visualization.view.celestial.CelestialData
import no.renrolor.yr.weatherdetail.visualization.view.celestial.CelestialPositionUtil
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

import timber.log.Timber

class VisualizationDataFactory @Inject constructor(private val context: Context) {
    /**
     * After each miss, getData removes every key whose forecast differs before inserting, so an
     * entry for another forecast does not outlive the next miss.
     */
    private val cacheMap = ConcurrentHashMap<Holder, VisualizationData>(2)

    /** This factory is stateful. Currently calculated values are stored as members.
     * Results are cached per location forecast; entries for other forecasts are dropped. */
    fun getData(locationForecast: LocationForecast, onlyOneItem: Boolean, sunSize: Int): VisualizationData {
        // The key holds only the forecast, so onlyOneItem and sunSize play no part in lookup. A
        // hit returns whatever the missing call built with its own arguments.
        val holder = Holder(locationForecast)
        if (cacheMap.containsKey(holder)) {
            Timber.v("Cache hit. Returning for ${locationForecast.location.name}.")
            return cacheMap[holder]!!
        }

        val intervals = getIntervalsToShow(locationForecast)
        val itemsToShow = if (onlyOneItem) {
            // This throws IndexOutOfBoundsException when there are no intervals.
            intervals.subList(0, 1)
        } else {
            intervals
        }

        val cloudItemVData = createCloudItemVData(itemsToShow)

        // This counts all intervals, not itemsToShow, so scroll width and celestial positions span
        // the whole forecast even when one cloud item is built. For example, 48 intervals at 100
        // px give 4800.
        val numberOfItems = intervals.size
        val sunData = createCelestialData(context, locationForecast, numberOfItems, true, sunSize)
        val celestialSunUtil = CelestialPositionUtil(sunData)
        val moonData = createCelestialData(context, locationForecast, numberOfItems, false, context.resources.getDimensionPixelSize(R.dimen.moon_size))
        val celestialMoonUtil = CelestialPositionUtil(moonData)
        val cloudInterval = context.resources.getDimensionPixelSize(R.dimen.cloud_scroll_interval_detail)
        totalScrollWidth = cloudInterval * numberOfItems
        totalScrollWidthWithPadding = totalScrollWidth + UiUtil.getScreenWidth(context)

        val result = VisualizationData(intervals, cloudItemVData, celestialSunUtil, celestialMoonUtil, totalScrollWidth, totalScrollWidthWithPadding, cloudInterval)
        Timber.v("Cache miss. Returning for ${locationForecast.location.name}")

        //Remove old values from cache
        cacheMap.filterKeys { it.locationForecast != locationForecast }.forEach {
            cacheMap.remove(it.key)
        }

        cacheMap[holder] = result
        return result
    }

    data class Holder(val locationForecast: LocationForecast)

    /**
     * One unseeded Random serves every interval and layer, drawn in the order high, middle, low,
     * fog. The clouds therefore differ on each miss and stay fixed across hits.
     */
    private fun createCloudItemVData(intervalsToShow: List<ForecastIntervalDto>): MutableList<CloudItemVData> {
        return mutableListOf<CloudItemVData>().apply {

            val random = Random()

            intervalsToShow.forEach {

                // Missing cloud cover, or a layer value of 0 or less, gives a null layer.
                val high = getCloud(random, it.cloudCover?.high ?: 0)
                val middle = getCloud(random, it.cloudCover?.middle ?: 0)
                val low = getCloud(random, it.cloudCover?.low ?: 0)

                val fog = getCloud(random, it.cloudCover?.fog ?: 0)?.also { fog ->
                    fog.scale = 6.0f
                }

                val cloudCoverValue = it.cloudCover?.value ?: 0
                val cloudItem = CloudItemVData(high, middle, low, fog, cloudCoverValue)
                add(cloudItem)
            }
        }
    }

    private fun getCloud(random: Random, value: Int): CloudIntervalInput? {
        return if (value > 0) {
            createCloudInterval(random, value)
        } else null
    }

    private fun createCloudInterval(random: Random, value: Int): CloudIntervalInput {
        // nextFloat is in [0, 1), so the offset is in [-0.5, 0.5), the cloud count is 0 to 2, and
        // the scale is in [2.0, 3.4). For example, a draw of 0.5 gives scale 2.7.
        val visibilityOffset = random.nextFloat() * 1.0f - 0.5f

        val clouds = random.nextInt(3)
        val scale = 2.0f + (random.nextFloat() * 1.4000001f)

        return CloudIntervalInput(0f, visibilityOffset, scale, clouds, value)
    }

    /**
     * Short intervals win when present and non-empty; otherwise long intervals are used, or an
     * empty list. Both branches return a new list.
     */
    private fun getIntervalsToShow(locationForecast: LocationForecast): List<ForecastIntervalDto> {
        //Short interval view
        return if (!locationForecast.forecast?.shortIntervals.isNullOrEmpty()) {
            locationForecast.forecast?.shortIntervals!!.map {
                it
            }
        } else {
            //Long interval view
            ArrayList(locationForecast.forecast?.longIntervals ?: listOf())
        }
    }

    private var totalScrollWidth: Int = 0
    private var totalScrollWidthWithPadding: Int = 0

    private fun createCelestialData(context: Context, locationForecast: LocationForecast, numberOfItems: Int, isSun: Boolean, celestialSize: Int): CelestialData {
        val celestialEvents = locationForecast.celestialEvents
        val intervalSize = context.resources.getDimensionPixelSize(R.dimen.cloud_scroll_interval_detail)
        val totalScrollWidth = numberOfItems * intervalSize
        val shortIntervals = locationForecast.forecast?.shortIntervals

        // The time span always comes from short intervals, even when long intervals are shown. If
        // either converted date is null, require throws IllegalArgumentException.
        val startDate: LocalDateTime? = DateUtil.convertToDateTime(shortIntervals?.firstOrNull()?.start)
        val endDate: LocalDateTime? = DateUtil.convertToDateTime(shortIntervals?.lastOrNull()?.end)

        require(startDate != null && endDate != null) { "Missing start or end date" }

        // A null here is only logged; the non-null assertion below then throws
        // NullPointerException.
        if (celestialEvents == null) {
            Timber.w("createCelestialData() Expected celestialEvent. Was null")
        }

        val util = createCelestialUtil(intervalSize, celestialEvents!!, isSun, celestialSize, startDate, endDate, totalScrollWidth)
        return util.celestialData
    }

    private fun createCelestialUtil(
            intervalSize: Int,
            celestialEvents: CelestialEventsDto,
            isSun: Boolean,
            celestialSize: Int,
            startDate: LocalDateTime,
            endDate: LocalDateTime,
            totalScrollWidth: Int
    ): CelestialPositionUtil {
        // This is passed as the period: 24 interval widths in pixels, so a 100 px interval gives
        // 2400.
        val numberOfItems = intervalSize * 24f
        var maxPolAmplitude = 0.0f
        var minPolAmplitude = 0.0f
        // This stays at the current time when no ElevationMax event exists for this body.
        var celestialMax: LocalDateTime? = LocalDateTime.now()
        val type = if (isSun) "Sun" else "Moon"


        celestialEvents.events.forEach {
            if (it.body == type) {
                // Only the first minimum and maximum are used, clamped to +/- maxElevation
                if (it.type == "ElevationMin" && minPolAmplitude == 0.0f) {
                    minPolAmplitude = it.value!!
                    if (minPolAmplitude < -maxElevation) minPolAmplitude = -maxElevation
                }
                if (it.type == "ElevationMax" && maxPolAmplitude == 0.0f) {
                    val tzElevation = it.value!!
                    maxPolAmplitude = if (tzElevation > maxElevation)
                        maxElevation
                    else
                        tzElevation
                    celestialMax = DateUtil.convertToDateTime(it.time)
                }
            }
        }

        // Progress places the maximum within the span. With start 00:00, end 48 h later and the
        // max at 12:00, progress is 0.25, and a totalScrollWidth of 4800 gives a displacement of
        // 1200 px.
        val totalDuration = endDate.toInstant(ZoneOffset.UTC).toEpochMilli() - startDate.toInstant(ZoneOffset.UTC).toEpochMilli()
        val elapsedDuration = celestialMax!!.toInstant(ZoneOffset.UTC).toEpochMilli() - startDate.toInstant(ZoneOffset.UTC).toEpochMilli()

        val movementProgress: Float = (elapsedDuration.toFloat() / totalDuration.toFloat())
        // For example, min -20 and max 40 give amplitude 30 and centerLine 10. Min -70 clamps to
        // -50 and max 60 clamps to 50, giving amplitude 50 and centerLine 0.
        val amplitude: Float = (maxPolAmplitude - minPolAmplitude) / 2
        val centerLine = maxPolAmplitude - amplitude
        Timber.v("Celestial type %s, min %s, max %s, amplitude %s, centerLine %s", type, minPolAmplitude, maxPolAmplitude, amplitude, centerLine)

        val celestialData = CelestialData(
                period = numberOfItems,
                amplitude = amplitude,
                displacement = movementProgress * totalScrollWidth,
                celestialSize = celestialSize,
                centerLineY = centerLine)


        return CelestialPositionUtil(celestialData)
    }

    /**
     * Alpha stays 1 below a cloud fraction of 0.5, then falls linearly to 0 at 1.0; 0.75 gives
     * 0.5. Inputs above 1 give negative results.
     */
    fun getSunAlpha(cloudFractionInterpolated: Float): Float {
        if (cloudFractionInterpolated < 0.5f)
            return 1f
        return 1f - (cloudFractionInterpolated - 0.5f) * 2f
    }

    companion object {
        const val maxElevation = 50.0f
    }
}
