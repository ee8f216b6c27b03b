/*
 * Turns a location forecast's intervals into horizontal layout data for a scrolling view. The
 * usable width is the scroll width minus both paddings, and it is split into equal, contiguous
 * slots, one per interval whose start time parses as a date. createIntervalViewData fetches the
 * intervals, drops those with unparseable starts, then lays the rest out left to right from the
 * left padding. Items at odd indices are flagged to be shown.
 */
package no.renrolor.yr.weatherdetail.visualization.view.interval

import java.time.LocalDateTime

import no.renrolor.yr.common.util.WeatherUtil
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

object IntervalUtil {

    fun createIntervalViewData(
        locationForecast: LocationForecast,
        visualizationScrollWidth: Int,
        leftPadding: Int = 0,
        rightPadding: Int = 0
    ): IntervalData? {
        // For example, a scroll width of 1000 with paddings 20 and 20 gives 960.
        val viewWidth = visualizationScrollWidth - (leftPadding + rightPadding)
        val intervals = WeatherUtil.getIntervals(locationForecast)

        // With no intervals there is no data to build, so callers get null.
        if (intervals.isNullOrEmpty()) {
            return null
        }
        // Only the first unfiltered interval is checked here, so this throws even if later starts
        // would parse.
        val start: LocalDateTime = DateUtil.convertToDateTime(intervals.first().start)
            ?: throw IllegalArgumentException("Missing start date")
        val intervalItems = getIntervalsWithStartTime(intervals)
        // The first start parsed, so the filtered list holds at least that item and the divisor is
        // never zero; 960 / 24 items gives 40f per slot.
        val itemList = calculateIntervalPosition(
            intervalItems,
            viewWidth / intervalItems.size.toFloat(),
            leftPadding
        )

        return IntervalData(intervalItems, itemList, start, viewWidth, leftPadding, rightPadding)
    }

    private fun calculateIntervalPosition(
        forecastIntervalsComplete: List<ForecastIntervalDto>,
        intervalSize: Float,
        visualizationPadding: Int
    ): List<IntervalItemData> {
        var currentStart = visualizationPadding.toFloat()
        val itemList = mutableListOf<IntervalItemData>()

        forecastIntervalsComplete.forEachIndexed { index, forecastInterval ->
            val startDate = DateUtil.convertToDateTime(forecastInterval.start)

            // True for indices 1, 3, 5 and so on, so every second item is shown, starting with the
            // second.
            val isEvenIndex = index % 2 != 0
            val start = currentStart
            // Each end becomes the next start, so slots never overlap or leave gaps; with padding
            // 20 and 40f the slots are [20,60], [60,100] and so on.
            val end = start + intervalSize
            currentStart = end
            itemList.add(
                IntervalItemData(
                    xStart = start,
                    xEnd = end,
                    startDate = startDate!!,
                    isShowInterval = isEvenIndex
                )
            )
        }
        return itemList
    }

    private fun getIntervalsWithStartTime(forecastIntervals: List<ForecastIntervalDto>): List<ForecastIntervalDto> {
        val intervalList = mutableListOf<ForecastIntervalDto>()

        // Keeps only intervals whose start parses, in their original order.
        forecastIntervals.forEach {
            DateUtil.convertToDateTime(it.start)?.let { _ ->
                intervalList.add(it)
            }
        }
        return intervalList
    }
}
