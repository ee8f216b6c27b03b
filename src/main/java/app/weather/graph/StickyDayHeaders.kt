package app.weather.graph

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import app.chart.axis2.toDp
import app.chart.axis2.toPx
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.ui.colors.YrColors
import yr.theme.YrTheme

/**
 * Draw sticky title headers for weather graph.
 *
 * takes dayHeaders, newDayIndices and intervalWidth as they are not affected by scrolling,
 * and can be remembered accross recompositions
 */
@Composable
fun drawStickyDayHeaders(
    dayHeaders: List<ForecastGraph.DayHeader>,
    newDayIndices: List<Int>,
    chartWidth: Dp,
    intervalWidth: Dp,
    scrollX: Int,
    modifier: Modifier = Modifier
) {
    // Titles are treated as three intervals wide. This width drives the overlap, overflow and
    // push-out checks.
    val stickyHeaderTitleWidth = (3 * intervalWidth).toPx()
    val intervalWidthPx = intervalWidth.toPx()
    val chartWidthPx = chartWidth.toPx()

    // only re-calculate when the headers or sizes change, and not when the user scrolls
    val stickyDayHeaders = androidx.compose.runtime.remember(dayHeaders, newDayIndices, intervalWidthPx, stickyHeaderTitleWidth, chartWidthPx) {
        stickyHeadersAt(
            newDayIndices = newDayIndices,
            dayHeaders = dayHeaders,
            intervalWidth = intervalWidthPx,
        )
            .dropFirstIfOverlapping(stickyHeaderTitleWidth)
            .dropLastIfOverflowing(stickyHeaderTitleWidth, chartWidthPx)
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Each offset is remembered per scrollX and headers, so it is recomputed on every scroll step.
        stickyDayHeaders.forEachIndexed { index, header ->
            val offset = androidx.compose.runtime.remember(scrollX, stickyDayHeaders, index, stickyHeaderTitleWidth) { header.stickyTitleOffset(index, stickyDayHeaders, scrollX, stickyHeaderTitleWidth) }
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = YrColors.colorTextBase, fontWeight = FontWeight.Bold)) {
                        append("${header.dayHeader.dayAndMonth} ")
                    }
                    withStyle(style = SpanStyle(color = YrColors.colorTextSubtle)) {
                        append(header.dayHeader.dayOfWeek)
                    }
                },
                modifier = Modifier.fillMaxWidth().offset(x = offset.toDp()),
                style = YrTheme.typography.caption,
            )
        }
    }
}

private fun stickyHeadersAt(
    newDayIndices: List<Int>,
    dayHeaders: List<ForecastGraph.DayHeader>,
    intervalWidth: Float
): MutableList<StickyDayHeader> {
    // Indices beyond dayHeaders are skipped, not failed on.
    return newDayIndices.mapNotNull { index ->
        dayHeaders.getOrNull(index)?.let { StickyDayHeader(it, index * intervalWidth) }
    }.toMutableList()
}

/**
 * Calculate the offset for a sticky title.
 *
 * A title moves with the scroll until the scroll position reaches its day's x position,
 * then sticks at the start until the next title pushes it out of view to the left (offset < 0).
 * Once the scroll position passes the next day's x position, it moves with the scroll again.
 *
 * @return the offset with which to translate the title
 */
private fun StickyDayHeader.stickyTitleOffset(
    index: Int,
    stickyDayHeaders: List<StickyDayHeader>,
    scrollX: Int,
    stickyHeaderTitleWidth: Float
): Float {
    // Example with titles 90 wide and headers at 0 and 240: at scroll 100 the first sits at 0. At
    // 180 it is pushed to 240-180-90 = -30. At 250 it moves with the scroll, at 0-250 = -250.
    return if (scrollX < this.originalXPosition || (index + 1 < stickyDayHeaders.size && scrollX >= stickyDayHeaders[index + 1].originalXPosition)) {
        // moves along with the scroll
        this.originalXPosition - scrollX.toFloat()
    } else if (index + 1 < stickyDayHeaders.size) {
        val nextXPosition = stickyDayHeaders[index + 1].originalXPosition

        when {
            // pushed out to the left by the next title
            scrollX.toFloat() + stickyHeaderTitleWidth >= nextXPosition -> nextXPosition - scrollX.toFloat() - stickyHeaderTitleWidth
            else -> 0f
        }
    } else {
        // we are the last in the list, stay at the start
        0f
    }
}

/**
 * If the first two stickyDayHeaders overlap, drop the first one
 */
private fun MutableList<StickyDayHeader>.dropFirstIfOverlapping(stickyHeaderTitleWidth: Float): MutableList<StickyDayHeader> {
    // With fewer than two headers, nothing is dropped.
    val secondDay = getOrNull(1)
    if (secondDay != null) {
        val firstRightEnd = this.first()
            .originalXPosition + stickyHeaderTitleWidth

        // Example: title width 90, first at 0, second at 60. Since 90 > 60, the first is removed.
        // Only one header is ever removed.
        if (firstRightEnd > secondDay.originalXPosition) {
            // overlap, dropping first
            removeAt(0)
        }
    }
    return this
}

/**
 * If the last sticky day's title overflows, drop it
 */
private fun MutableList<StickyDayHeader>.dropLastIfOverflowing(stickyHeaderTitleWidth: Float, chartWidth: Float): MutableList<StickyDayHeader> {
    // With no headers, nothing is dropped.
    val lastXWithWidth = (this.lastOrNull() ?: return this).originalXPosition + stickyHeaderTitleWidth

    // Example: chart 600, title 90, last at 540. Since 630 > 600, the last header is dropped. Only
    // one is removed.
    if (lastXWithWidth > chartWidth) {
        // overflowing, dropping last
        removeAt(lastIndex)
    }
    return this
}
