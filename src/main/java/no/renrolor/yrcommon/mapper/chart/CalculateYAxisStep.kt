package no.renrolor.yrcommon.mapper.chart

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.round
import no.renrolor.yr.domain.bo.chart.YAxisBO

/**
 * Calculates configuration for y-axis
 * @return [YAxisBO] holding parameters for rendering y-axis configuration
 */
fun calculateYAxisStep(
    minYlabelCount: Int,
    maxYlabelCount: Int,
    minDataSetValue: Float,
    maxDataSetValue: Float,
    valuePadding: Float = 0f,
    overrideMinValue: Float? = null,
    minimumMinValue: Float? = null, // we want min values still if data < minimum - used to we always see 0 on axis
    minimumMaxValue: Float? = null, // we want min values still if data > minimum - used to we always see 0 on axis
    enableDecimal: Boolean = false,
): YAxisBO {
    // The top is never below minimumMaxValue. Padding is applied before that floor.
    val maxStartValue = minimumMaxValue?.let { max(it, maxDataSetValue + valuePadding) } ?: (maxDataSetValue + valuePadding)
    // overrideMinValue skips both padding and minimumMinValue.
    val minStartValue = if (overrideMinValue != null) {
        overrideMinValue
    } else {
        minimumMinValue?.let { max(minDataSetValue - valuePadding, it) } ?: (minDataSetValue - valuePadding)
    }

    // Floor/Ceil or multiply & divide by 10 if we want decimal steps
    val decimalMultiplier = 10f
    // With decimals, 3.14 becomes ceil(31.4) / 10 = 3.2.
    val maxEndValue = if (enableDecimal) {
        ceil(decimalMultiplier * maxStartValue) / decimalMultiplier
    } else {
        ceil(maxStartValue)
    }
    val minEndValue = if (enableDecimal) {
        floor(decimalMultiplier * minStartValue) / decimalMultiplier
    } else {
        floor(minStartValue)
    }

    // Calculate step based on max/min number of labels
    val stepSize = (maxEndValue - minEndValue) / (maxYlabelCount - 1)

    // The lower limits 0.1 and 1 keep the step above zero when the data is flat, which would
    // otherwise loop forever.
    val ceiledSteppedValue = if (enableDecimal) {
        val decimalMultiplier2 = 10f
        max(round(stepSize * decimalMultiplier2) / decimalMultiplier2, 0.1f)
    } else {
        max(ceil(stepSize), 1f)
    }

    var max = minEndValue + ((minYlabelCount - 1) * ceiledSteppedValue)
    val min = minEndValue

    /**
     * Aim for max value on top, but also support at least [minimum] numbers of labels by stepping back if
     * we overshoot min value
     */
    while (true) {
        // Grows past maxEndValue, then steps back while the top still covers it and minYlabelCount
        // labels remain. For example, 0..10 with 3 to 5 labels gives step 3 and a top of 6, then
        // 9, then 12. Stepping back to 9 falls below 10, so the axis is 0..12.
        when {
            max < maxEndValue -> max += ceiledSteppedValue
            max >= maxEndValue -> {
                val newMax = max - ceiledSteppedValue
                val numOfLabels = ((newMax - min) / ceiledSteppedValue) + 1
                // Step back if possible, but still support at least [minimum] numbers of labels
                if (newMax >= maxEndValue && numOfLabels >= minYlabelCount) max = newMax else break
            }
            else -> break
        }
    }
    return YAxisBO(minEndValue, max, ceiledSteppedValue)
}
