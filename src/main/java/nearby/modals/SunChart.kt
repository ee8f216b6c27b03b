/*
 * Renders a compact chart of sun elevation, with text for the selected interval above a graph
 * covering all intervals. SunChart scales the elevations onto a y axis that always contains the
 * horizon and builds one point per interval at the matching x label. On that graph it stacks a
 * phase-coloured fill, the elevation line, a horizon line and a sun icon at the selected index.
 * SunGraphFill uses splitByKind to cut the raw elevations into twilight-phase runs and fills each
 * run down to the horizon with buildFillPath. Drag and click gestures on the graph report indices
 * through the caller's callbacks.
 */
package nearby.modals

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chart.axis2.heightComplement
import app.chart.axis2.onBarIndexDrag
import app.chart.axis2.onLineIndexClick
import app.chart.axis2.valueSteps
import app.chart.axis2.widthFraction
import app.chart.model.AxisPair.XAxis
import app.chart.model.AxisPair.YAxis
import app.chart.model.ColorStyle.SingleColorStyle
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import app.ui.colors.YrColors
import astro.ui.SunInterval
import astro.ui.TwilightPhase
import astro.ui.TwilightClassifier.Companion.phaseFor
import chart2.LineChart
import nearby.cards.utils.sunPhaseBackgroundColor
import yr.design.R
import yr.theme.YrTheme

/**
 * Draws the sun icon tinted with the graph sun fill colour, centred on the point, which carries an
 * x label and a y axis fraction as built in SunChart.
 */
@Composable
private fun SelectedPointSun(point: LinePoint) {
    val painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_sun))
    val color = YrColors.colorGraphSunSunFill
    Canvas(Modifier.fillMaxSize()) {
        // Centre the icon on the selected point
        val x = widthFraction(point.x) - painter.intrinsicSize.width / 2
        val y = heightComplement(point.y) - painter.intrinsicSize.height / 2
        translate(x, y) {
            with(painter) {
                draw(painter.intrinsicSize, colorFilter = ColorFilter.tint(color))
            }
        }
    }
}

@Composable
fun SunChart(
    index: Int,
    color: Color,
    intervals: List<SunInterval>,
    onIndexSelected: (Int) -> Unit,
    onReleaseGraph: () -> Unit,
    onLogClick: () -> Unit,
    onLogDrag: () -> Unit
) {
    // Throws if index is outside intervals, so callers must keep the selected index within the
    // list.
    val selectedInterval = intervals[index]

    Column(Modifier.fillMaxWidth()) {
        Text(selectedInterval.subtitle, color = color, style = YrTheme.typography.body)
        Text(
            selectedInterval.title,
            Modifier.fillMaxWidth().padding(top = 8.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = YrTheme.typography.bodySmall
        )
        Text(
            selectedInterval.time,
            Modifier.fillMaxWidth().padding(bottom = 8.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = YrTheme.typography.bodySmall
        )
        // Keep the horizon (elevation 0) inside the visible range
        val yMin = (intervals.minOf { it.elevation } - 5f).coerceAtMost(0f)
        // With the line above, the range is padded by 5 on each side and stretched to include 0.
        // Elevations from -10 to 40 give -15 to 45, while 10 to 40 give 0 to 45. Both minOf and
        // maxOf throw on an empty list.
        val yMax = (intervals.maxOf { it.elevation } + 5f).coerceAtLeast(0f)
        // One x step per interval, from 0 to size - 1.
        val xAxis = XAxis(0f, intervals.size - 1f)
        val yAxis = YAxis(yMin, yMax)

        // Recomputed only when the x axis changes. Each interval index later looks up its label
        // here, so this list needs at least one entry per interval.
        val xLabels = remember(xAxis) { xAxis.valueSteps() }

        Box(
            Modifier
                .padding(horizontal = 20.dp)
                .onBarIndexDrag(
                    xLabels,
                    {
                        // The drag handler logs before calling onReleaseGraph.
                        onLogDrag()
                        onReleaseGraph()
                    },
                    { onIndexSelected(it) }
                )
                .onLineIndexClick(
                    xLabels,
                    {
                        // A click logs first and then reports the clicked index through the same
                        // index callback that drag uses.
                        onLogClick()
                        onIndexSelected(it)
                    }
                )
                .padding(vertical = 8.dp)
                .height(60.dp)
        ) {
            // These points hold y as a fraction of the axis range, unlike the raw elevations
            // SunGraphFill works on.
            val elevationPoints = intervals.mapIndexed { index, interval ->
                LinePoint(xLabels[index], yAxis.fractionOf(interval.elevation))
            }
            // Axis fraction where the horizon sits, used both as the fill baseline and as the
            // height of the horizon line.
            val zero = yAxis.fractionOf(0f)
            // Box children draw in order, so the fill sits under the elevation line, the horizon
            // line and the sun icon.
            SunGraphFill(zero, intervals, xLabels, yAxis)
            val selectedPoint = elevationPoints[index]
            LineChart(
                elevationPoints,
                LineStyle(SingleColorStyle(YrColors.colorTextAccentPurple), strokeWidth = 2.dp),
                Modifier
            )
            // The horizon line runs from x 0 to x 1 at the horizon fraction.
            LineChart(
                listOf(LinePoint(0f, zero), LinePoint(1f, zero)),
                LineStyle(SingleColorStyle(YrColors.colorGraphSunHorizonLine), strokeWidth = 1.dp)
            )
            SelectedPointSun(selectedPoint)
        }
    }
}

@Composable
private fun SunGraphFill(
    fillMin: Float,
    intervals: List<SunInterval>,
    xLabels: List<Float>,
    yAxis: YAxis
) {
    // Keeps raw elevations in y because splitByKind and phaseFor classify by elevation. Scaling to
    // the axis happens later, inside the canvas.
    val elevationPoints = intervals.mapIndexed { index, interval -> LinePoint(xLabels[index], interval.elevation) }
    val kindLists = remember(elevationPoints) { splitByKind(elevationPoints) }
    kindLists.forEach { elevationPoints ->
        if (elevationPoints.isEmpty()) return@forEach
        // After a phase change a run's first point belongs to the previous phase, so the last
        // point decides the colour.
        val sunPhase = phaseFor(elevationPoints.last().y)
        val color = sunPhase.sunPhaseBackgroundColor()
        Canvas(
            Modifier
                .clipToBounds()
                .background(Color.Transparent)
                .fillMaxSize()
        ) {
            val fillPoints = elevationPoints.map {
                val x = widthFraction(it.x)
                val y = heightComplement(yAxis.fractionOf(it.y))
                LinePoint(x, y)
            }
            // fillMin is already an axis fraction, so it only needs heightComplement to become the
            // canvas baseline.
            drawPath(buildFillPath(fillPoints, heightComplement(fillMin)), color)
        }
    }
}

/**
 * Splits the points into runs of the same twilight phase. Each new run starts
 * with the last point of the previous run so the filled areas connect.
 */
@VisibleForTesting
fun splitByKind(elevationPoints: List<LinePoint>): List<List<LinePoint>> {
    // Starts with one open run so the first point has a list to join. With no input the result is
    // a single empty list.
    val kindChanges = mutableListOf(mutableListOf<LinePoint>())
    var lastPhase: TwilightPhase? = null
    elevationPoints.forEach {
        val phase = phaseFor(it.y)
        if (lastPhase == null || lastPhase == phase) {
            kindChanges[kindChanges.size - 1].add(it)
        } else {
            // Example: phases A, A, B, B, A for p0..p4 give [p0, p1], [p1, p2, p3], [p3, p4].
            val sublist = mutableListOf(kindChanges.last().last(), it)
            kindChanges.add(sublist)
        }
        lastPhase = phase
    }
    return kindChanges
}

/** Closed path following the entries and dropping down to [fillMin] at both ends. */
fun buildFillPath(entries: List<LinePoint>, fillMin: Float): Path {
    // For an empty list the path gets no segments before close().
    val first = entries.getOrNull(0)
    val path = Path().apply {
        if (first != null) {
            // Starts on the baseline under the first point and rises to it. The loop then repeats
            // the first point, which adds a zero-length segment.
            moveTo(first.x, fillMin)
            lineTo(first.x, first.y)
        }
        entries.forEach { lineTo(it.x, it.y) }
        // Drops to the baseline under the last point. close() then runs along the baseline back to
        // the start.
        entries.lastOrNull()?.let { lineTo(it.x, fillMin) }
        close()
    }
    return path
}
