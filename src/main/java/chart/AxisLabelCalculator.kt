package chart

import chart3.YAxisBO as YAxisConfig
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

/**
 * Compute a nice Y-axis configuration given dataset min/max and desired label count range.
 */
fun computeAxis(
    minYlabelCount: Int,
    maxYlabelCount: Int,
    minDataSetValue: Float,
    maxDataSetValue: Float,
    valuePadding: Float = 0f,
    overrideMinValue: Float? = null, // override for min value
    minimumMinValue: Float? = null,
    minimumMaxValue: Float? = null,
    enableDecimal: Boolean = false,  // whether to allow decimal increments
    valueFormatter: (Float) -> String = { it.toString() } // optional formatter
): YAxisConfig {
    // Apply value padding and user minimum constraints to axis min/max
    var minWithPadding = minDataSetValue - valuePadding
    val maxWithPadding = maxDataSetValue + valuePadding
    var axisMax = maxWithPadding
    if (minimumMaxValue != null && axisMax < minimumMaxValue) {
        axisMax = minimumMaxValue
    }
    var axisMin = minWithPadding
    // An override replaces the padded min outright; minimumMinValue only raises a min below it.
    if (overrideMinValue != null) {
        axisMin = overrideMinValue
    } else if (minimumMinValue != null && axisMin < minimumMinValue) {
        axisMin = minimumMinValue
    }
    // Calculate the aligned min and max "nice" values
    var intervalMin: Float
    var intervalMax: Float
    if (enableDecimal) {
        // Align to one decimal for min and max if decimals enabled
        intervalMin = floor(axisMin * 10f) / 10f
        intervalMax = ceil(axisMax * 10f) / 10f
    } else {
        // Align to integers for min and max
        intervalMin = floor(axisMin )
        intervalMax = ceil(axisMax)
    }
    // Calculate raw step to cover the aligned range
    // Using the maximum label count to ensure enough labels for range (1 step per interval)
    val range = intervalMax - intervalMin
    val rawIntervals = maxYlabelCount.toFloat() - 1f
    val rawStep = range / rawIntervals
    // Round to one decimal if decimals are enabled, else up to a whole number
    var step = if (enableDecimal) {
        round(rawStep * 10f) / 10f
    } else {
        ceil(rawStep)
    }
    // Ensure we have at least some minimum step size for display clarity
    if (step < 1f && !enableDecimal) step = 1f

    // Decimal rounding gives 0 when range per interval is under 0.05; this floor keeps the loops
    // below finite.
    if (step < 0.1f) {
        step = 0.1f
    }

    // Start with minYlabelCount labels from the min, then grow the max in whole steps until it
    // covers the data, or otherwise shrink it while it still covers the data and keeps enough labels
    val labelSpan = (minYlabelCount - 1) * step
    // E.g. data 0.3 to 9.2, integers, labels 3 to 6: aligned 0 to 10, step 2, span 4, grown to max
    // 10.
    var newMax = intervalMin + labelSpan
    var isUp = false
    while (newMax < intervalMax) {
        isUp = true
        newMax += step
    }

    if (!isUp) {
        // Shrinks only when the max never grew, stopping before it drops below intervalMax or
        // fewer than minYlabelCount labels remain.
        while (newMax - step >= intervalMax && ((newMax - step - intervalMin) / step + 1f >= minYlabelCount)) {
            newMax -= step
        }
    }


    return YAxisConfig(min = intervalMin, max = newMax, step = step, valueFormatter)
}
