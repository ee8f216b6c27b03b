/*
 * Draws a row of day titles over a horizontally scrolling chart, with each title sitting at the
 * start of its day and pinned to the left edge while that day is scrolled past. Title positions
 * come from the new-day indices times the interval width. The first title is then dropped if the
 * next one starts within a title width of it, and the last is dropped if it would run past the
 * chart end. On each scroll, every remaining title gets an x offset, and a pinned title slides
 * left as the next one reaches it.
 */
package no.renrolor.yr.feature.tendays.graph.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import no.renrolor.yr.chart.compose.extentions.toDp
import no.renrolor.yr.chart.compose.extentions.toPx
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun StickyDayHeaders(
    dayHeaders: List<ForecastGraphBO.DayHeader>,
    newDayIndices: List<Int>,
    chartWidth: Dp,
    intervalWidth: Dp,
    scrollX: Int,
    modifier: Modifier = Modifier
) {
    // Each title is taken to span three intervals; this width drives both the trimming and the
    // push-out distance.
    val stickyHeaderTitleWidth = intervalWidth * 3
    val stickyHeaderTitleWidthPx = stickyHeaderTitleWidth.toPx()
    val intervalWidthPx = intervalWidth.toPx()
    val chartWidthPx = chartWidth.toPx()
    // scrollX is not a key, so scrolling reuses this list and only the offsets below are
    // recomputed.
    val stickyDayHeaders = remember(dayHeaders, newDayIndices, intervalWidthPx, stickyHeaderTitleWidthPx, chartWidthPx) {
        calculateStickyDayHeaderItems(newDayIndices, dayHeaders, intervalWidthPx)
            .removeFirstHeaderIfNotEnoughSpace(stickyHeaderTitleWidthPx)
            .removeLastHeaderIfNotEnoughSpace(stickyHeaderTitleWidthPx, chartWidthPx)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        stickyDayHeaders.mapIndexed { index, stickyDayHeader ->
            val xOffsetDp = remember(scrollX, stickyDayHeaders, index, stickyHeaderTitleWidthPx) {
                // Recomputed for every new scroll value, because scrollX is one of the remember
                // keys.
                calculateXOffset(
                    stickyDayHeader = stickyDayHeader,
                    index = index,
                    stickyDayHeaders = stickyDayHeaders,
                    scrollX = scrollX,
                    stickyHeaderTitleWidthPx = stickyHeaderTitleWidthPx
                )
            }.toDp()

            val header = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = YrTheme.colors.textSolid,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // The trailing space keeps the bold weekday apart from the date that follows.
                    append("${stickyDayHeader.dayHeader.dayOfWeek} ")
                }
                withStyle(style = SpanStyle(color = YrTheme.colors.themeGraphText)) {
                    append(stickyDayHeader.dayHeader.dayAndMonth)
                }
            }

            // Offsets can be negative, which shifts the title partly or fully off the left edge.
            Text(
                text = header,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(x = xOffsetDp),
                style = YrTheme.typography.text5
            )
        }
    }
}

// A header sticks to the left edge while it is scrolled past and the next header has not been reached;
// the next header pushes it out of view when they meet
private fun calculateXOffset(
    stickyDayHeader: StickyDayHeader,
    index: Int,
    stickyDayHeaders: List<StickyDayHeader>,
    scrollX: Int,
    stickyHeaderTitleWidthPx: Float
): Float {
    val originalXPosition = stickyDayHeader.originalXPosition
    val size = stickyDayHeaders.size
    val scrollXFloat = scrollX.toFloat()
    // Example with titles at 0 and 300 and a title width of 90: at scrollX 100, title 0 is sticky
    // and 100+90<300, so it gives 0; at scrollX 250, 250+90≥300 gives 300-250-90=-40.
    val isSticky = if (scrollXFloat >= originalXPosition) {
        index + 1 >= size || scrollXFloat < stickyDayHeaders[index + 1].originalXPosition
    } else {
        false
    }
    return if (!isSticky) {
        // A non-sticky title moves with the content: ahead of its day it is positive, and after
        // the next title's start it is negative.
        originalXPosition - scrollXFloat
    } else {
        // The final title has no follower, so it stays pinned at 0 for any scroll past its start.
        if (index + 1 >= size)
            0f
        else {
            val nextPos = stickyDayHeaders[index + 1].originalXPosition
            if (scrollXFloat + stickyHeaderTitleWidthPx < nextPos )
                 0f
            else
                nextPos - scrollXFloat - stickyHeaderTitleWidthPx
        }
    }
}

// If the first two headers are too close to each other, remove the first one
private fun MutableList<StickyDayHeader>.removeFirstHeaderIfNotEnoughSpace(
    stickyHeaderTitleWidth: Float
): MutableList<StickyDayHeader> {
    // If there is just one header this gives null
    val secondStickyDayHeader = getOrNull(1) ?: return this
    val firstItem = first()
    // For example, titles at 0 and 60 with a width of 90 give 0+90>60, so the first is removed.
    if (firstItem.originalXPosition + stickyHeaderTitleWidth > secondStickyDayHeader.originalXPosition) {
        removeFirst()
    }
    return this
}

// Remove the last header if it won't fit inside the chart width
private fun MutableList<StickyDayHeader>.removeLastHeaderIfNotEnoughSpace(
    stickyHeaderTitleWidth: Float,
    chartWidth: Float
): MutableList<StickyDayHeader> {
    val lastItem = lastOrNull() ?: return this
    // For example, with a chart width of 1000, a last title at 950 and a width of 90, 950+90>1000
    // removes it.
    if (lastItem.originalXPosition + stickyHeaderTitleWidth > chartWidth) {
        removeLast()
    }
    return this
}

private fun calculateStickyDayHeaderItems(
    newDayIndices: List<Int>,
    dayHeaders: List<ForecastGraphBO.DayHeader>,
    intervalWidth: Float
): MutableList<StickyDayHeader> {
    // Indices with no matching day header are skipped; a position is index times intervalWidth, so
    // index 10 at 30px gives 300.
    return newDayIndices.mapNotNull { index ->
        dayHeaders.getOrNull(index)?.let { dayHeader ->
            StickyDayHeader(
                dayHeader = dayHeader,
                originalXPosition = index * intervalWidth
            )
        }
    }.toMutableList()
}
