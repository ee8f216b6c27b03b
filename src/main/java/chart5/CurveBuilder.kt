/*
 * Turns timestamped values into chart points plus smooth curve segments. buildCurve places each
 * value on x as its fraction of the first-to-last time span, the same scheme as ChartLabels, and
 * runs y through transform. It then builds one ChartCubicPoints per point, so neighbouring
 * segments meet at shared midpoints, and returns points and segments together as a pair. An empty
 * list throws from first().
 */
package chart5

import app.time.toEpochSeconds
import java.time.LocalDateTime
import kotlin.math.absoluteValue

object CurveBuilder {
    data class DataToConvert(
        val time: LocalDateTime,
        val value: Float
    )

    fun buildCurve(dataPoints: List<DataToConvert>, transform: (Float) -> Float): Pair<List<ChartEntry>, List<ChartCubicPoints>> {
        val firstTimeSec = dataPoints.first().time.toEpochSeconds()
        val lastTimeSec = dataPoints.last().time.toEpochSeconds()
        val interval = lastTimeSec - firstTimeSec

        val points = dataPoints.map {
            // x is a Float because ChartEntry takes one; over a 100 s span, a point 25 s after the
            // first gives -25/100, made 0.25 by absoluteValue.
            val x = (firstTimeSec - it.time.toEpochSeconds()) / interval
            val y = transform(it.value)
            ChartEntry(x.absoluteValue, y)
        }

        // Each point gets a segment from the midpoint with its predecessor, through the point,
        // to the midpoint with its successor
        val cubicPoints = mutableListOf<ChartCubicPoints>()
        for ((index, currentPoint) in points.withIndex()) {
            val nextPoint = points.getOrNull(index + 1)
            val previousPoint = points.getOrNull(index - 1)
            // A lone point has neither neighbour, matches no branch and gets no segment.
            when {
                // Middle point, for example x values 0.2, 0.4 and 0.8 give x1 0.3, x2 0.4, x3 0.6.
                nextPoint != null && previousPoint != null -> {
                    cubicPoints += ChartCubicPoints(
                        x1 = previousPoint.x + (currentPoint.x - previousPoint.x) / 2f,
                        y1 = previousPoint.y + (currentPoint.y - previousPoint.y) / 2f,
                        x2 = currentPoint.x,
                        y2 = currentPoint.y,
                        x3 = (currentPoint.x - nextPoint.x) / 2f + nextPoint.x,
                        y3 = nextPoint.y + (currentPoint.y - nextPoint.y) / 2f
                    )
                }
                // First point: the segment starts on the point itself, so the curve begins there
                // rather than at a midpoint.
                nextPoint != null -> {
                    cubicPoints += ChartCubicPoints(
                        x1 = currentPoint.x,
                        y1 = currentPoint.y,
                        x2 = currentPoint.x,
                        y2 = currentPoint.y,
                        x3 = nextPoint.x + (currentPoint.x - nextPoint.x) / 2f,
                        y3 = nextPoint.y + (currentPoint.y - nextPoint.y) / 2f
                    )
                }
                // Last point: the segment ends at x = 1 at the point's own y, so it closes flat at
                // the right edge.
                previousPoint != null -> {
                    cubicPoints += ChartCubicPoints(
                        x1 = previousPoint.x + (currentPoint.x - previousPoint.x) / 2f,
                        y1 = previousPoint.y + (currentPoint.y - previousPoint.y) / 2f,
                        x2 = currentPoint.x,
                        y2 = currentPoint.y,
                        x3 = 1f,
                        y3 = currentPoint.y
                    )
                }
            }
        }
        return points to cubicPoints
    }
}
