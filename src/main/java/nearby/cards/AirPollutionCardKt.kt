/*
 * Renders the air pollution card on the nearby screen from an AirPollutionState. Data with
 * intervals gives a clickable card whose subtitle and badge come from the first interval, above a
 * small line chart of every interval. Data with no intervals gives an error card. The failed and
 * loading states get a 48 dp placeholder.
 */
package nearby.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.airquality.AirPollutionState
import app.airquality.toAirQualitySeverity
import app.chart.axis2.valueSteps as rangeSteps
import app.chart.model.AxisPair
import app.chart.model.ColorStyle
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import app.locale.ResourceIdMapper
import app.locale.StringIds
import app.overview.AirPollutionItem
import app.overview.DataItem
import chart2.LineChart
import compose.Failed as showFailed
import compose.Loading as showLoading
import nearby.cards.utils.NearbyBadge
import nearby.cards.utils.airPollutionBrush
import nearby.cards.utils.pollutionBackgroundColor
import nearby.cards.utils.pollutionContentColor

@Composable
fun AirPollutionCard(
    pollutionBO: AirPollutionState,
    onClick: (DataItem) -> Unit
) {
    when (pollutionBO) {
        is AirPollutionState.AirPollutionBO -> {
            // Checked first because the branch below calls first(), which throws on an empty list.
            if (pollutionBO.intervals.isEmpty()) {
                NearbyErrorCard(AirPollutionItem(airPollution = pollutionBO))
            } else {
                // A click passes the whole state on, wrapped as a DataItem, not just the first
                // interval.
                NearbyCard(
                    title = stringResource(id = StringIds.airPollutionHeading),
                    subtitle = pollutionBO.intervals.first().relativeTimeStamp,
                    stringResource(id = StringIds.nearbyCardLink),
                    onClick = {
                        onClick(DataItem.AirPollutionItem(pollutionBO))
                    },
                ) {
                    // The badge describes the same first interval that supplies the subtitle, so
                    // both refer to the same period.
                    val severity = pollutionBO.intervals.first().severity
                    NearbyBadge(
                        stringResource(id = ResourceIdMapper.toResourceId(severity.level.toAirQualitySeverity())),
                        backgroundColor = severity.level.pollutionBackgroundColor(),
                        textColor = severity.level.pollutionContentColor(),
                    )

                    // The fixed 100 by 32 dp box bounds the chart and keeps it at the start of the
                    // row.
                    Box(
                        modifier = Modifier.size(100.dp, 32.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        AirPollutionCardChart(pollutionBO.intervals)
                    }
                }
            }
        }
        AirPollutionState.AirPollutionFailed -> {
            showFailed(Modifier.height(48.dp))
        }
        AirPollutionState.Loading -> {
            showLoading(Modifier.height(48.dp))
        }
    }
}

@Composable
private fun AirPollutionCardChart(
    intervals: List<AirPollutionState.AirPollutionBO.Interval>,
) {
    // Severity levels are plotted on a fixed 1 to 5 scale, so the line's height does not depend on
    // which levels happen to be present. The brush gets this same axis, so its colours line up
    // with the point heights.
    val levelsAxis = AxisPair.YAxis(min = 1f, max = 5f)

    // One step per interval, from 0 to the last index
    val xSteps = rangeSteps(0f, intervals.size - 1f, 1f)

    // Index i takes x step i, which relies on the step list having at least as many entries as
    // there are intervals.
    val points: List<LinePoint> = intervals.mapIndexed { index, interval ->
        LinePoint(xSteps[index], levelsAxis.fractionOf(interval.severity.value))
    }

    LineChart(
        points = points,
        style = LineStyle(
            ColorStyle.BrushStyle(airPollutionBrush(levelsAxis)),
            strokeWidth = 3.dp
        ),
    )
}
