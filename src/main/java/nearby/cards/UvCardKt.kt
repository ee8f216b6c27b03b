/*
 * Renders the UV card on the nearby screen from a UvState. For data, the current interval is
 * found, or else the first one is used. Its UV index sets the badge text, colours and number, and
 * a bar chart of the recent intervals fills a fixed box. Loading shows a 48 dp placeholder, and
 * NoUv renders nothing.
 */
package nearby.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chart.axis2.valueSteps
import app.chart.model.AxisPair
import app.chart.model.BarPoint
import app.chart.model.ColorStyle
import app.locale.ResourceIdMapper
import app.locale.StringIds
import app.overview.DataItem
import app.ui.colors.YrColors
import chart2.BarChart
import compose.Loading as showLoading
import nearby.cards.utils.NearbyBadge
import nearby.cards.utils.uvBackgroundColor
import nearby.cards.utils.uvContentColor
import uv.UvInterval
import uv.UvState
import uv.filterRecent
import uv.findCurrent
import uv.toIntensity
import uv.toSeverity
import uv.toSeverityLevel

@Composable
fun UVCard(
    uv: UvState,
    onClick: (DataItem) -> Unit
) {
    when (uv) {
        is UvState.UvData -> {
            // Falls back to the first item when no current one is found. This is null when the
            // list is empty, and toSeverity below accepts the null.
            val current = findCurrent(uv.items) ?: uv.items.firstOrNull()
            NearbyCard(
                title = stringResource(id = StringIds.uvHeading),
                subtitle = uv.items.firstOrNull()?.label.orEmpty(),
                stringResource(id = StringIds.nearbyCardLink),
                onClick = {
                    onClick(DataItem.UvItem(uv))
                },
            ) {
                // The severity is worked out once, and the badge's text, colours and number are
                // all read from it.
                val severity = toSeverity(current?.uvIndex)
                NearbyBadge(
                    text = stringResource(id = ResourceIdMapper.toResourceId(severity.toIntensity())),
                    backgroundColor = severity.uvBackgroundColor(),
                    textColor = severity.uvContentColor(),
                    number = severity.severity,
                )

                Box(
                    modifier = Modifier.size(100.dp, 32.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Keyed on the items, so the filtering runs again only when the list changes
                    // and not on every recomposition.
                    val recent = remember(uv.items) { uv.items.filterRecent() }
                    // The chart is skipped for an empty list, since it reads xSteps[1] and indexes
                    // a step for each interval.
                    if (recent.isNotEmpty()) {
                        UVCardChart(recent)
                    }
                }
            }
        }
        UvState.Loading -> {
            showLoading(Modifier.height(48.dp))
        }
        UvState.NoUv -> {
            // no UI elements
        }
    }
}

@Composable
private fun UVCardChart(uvIntervals: List<UvInterval>) {
    // The axis runs to the interval count rather than count minus one, giving each bar its own
    // slot.
    val timeAxis = AxisPair.XAxis(min = 0f, max = uvIntervals.size.toFloat())
    // The 0 to 11 range fixes bar heights to the UV index scale, independent of the data shown.
    val levelsAxis = AxisPair.YAxis(min = 0f, max = 11f)

    val xSteps = remember(timeAxis){ timeAxis.valueSteps() }
    // Half of the second step value is added to every x, moving each bar off its step towards the
    // next one.
    val barWidth = xSteps[1] / 2
    // A base style with a fixed 3 dp width, which each point copies, replacing only the colour.
    val barStyle = BarPoint.Style(
        ColorStyle.SingleColorStyle(YrColors.colorGraphUvNone),
        BarPoint.Style.BarWidth.Fixed(3.dp),
        0.dp,
    )
    val points: List<BarPoint> = uvIntervals.mapIndexed { index, interval ->
        BarPoint(
            x = xSteps[index] + barWidth,
            // A zero severity still gets a small visible bar
            y = levelsAxis.fractionOf(toSeverity(interval.uvIndex).severity.toFloat().takeIf { it != 0f } ?: 0.3f),
            style = barStyle.copy(
                color = when (toSeverityLevel(interval.uvIndex)) {
                    // Severity levels 0 to 5 each get their own graph colour, and any other value
                    // falls through to subtle gray.
                    0 -> YrColors.colorGraphUvNone
                    1 -> YrColors.colorGraphUvLow
                    2 -> YrColors.colorGraphUvModerate
                    3 -> YrColors.colorGraphUvHigh
                    4 -> YrColors.colorGraphUvVeryHigh
                    5 -> YrColors.colorGraphUvExtreme
                    else -> YrColors.colorBackgroundSubtleGray
                }.let {
                    ColorStyle.SingleColorStyle(it)
                }
            ),
        )
    }
    BarChart(points)
}
