/*
 * Draws no-data strokes around a list of start/end point pairs. It links the left edge (x 0) to
 * the first start, each pair's end to the next pair's start, and the last end to the right edge (x
 * 1). An empty list draws nothing.
 */
package app.observations

import androidx.compose.runtime.Composable
import app.chart.line.drawLine
import app.chart.model.LinePoint
import app.ui.colors.YrColors

@Composable
fun ObservationsMissingDataLines(startAndEndPointSets: List<Pair<LinePoint, LinePoint>>) {
    startAndEndPointSets.forEachIndexed { index, (startPoint, endPoint) ->
        when (index) {
            // The first line starts at x 0 at the same height as the first start point, so it is
            // horizontal.
            0 -> drawLine(
                start = LinePoint(0F, startPoint.y),
                end = startPoint,
                color = YrColors.colorGraphNoDataStroke
            )

            else -> drawLine(
                start = startAndEndPointSets[index - 1].second,
                end = startPoint,
                color = YrColors.colorGraphNoDataStroke
            )
        }
        // This runs only once, after the last pair. With a single pair, only the two horizontal
        // edge lines are drawn.
        if (index == startAndEndPointSets.lastIndex) {
            drawLine(
                start = endPoint,
                end = LinePoint(1F, endPoint.y),
                color = YrColors.colorGraphNoDataStroke
            )
        }
    }
}
