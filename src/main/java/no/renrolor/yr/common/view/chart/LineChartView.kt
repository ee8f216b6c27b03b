/*
 * Draws each data set as a curve through its entries' x/y pixel positions, optionally fills the
 * area under it with a gradient, and then adds dots and bitmap icons on top. drawChart runs this
 * for one set at a time: buildSmoothPath (which falls back to buildLinearPath when there are fewer
 * than three entries), then drawMarkers, then the fill and line strokes, then drawIcons. The
 * paints in the shared ChartStyle, and the path field, are reused across sets and frames.
 * updateChartTop reserves space above the plot based on the tallest icon bitmap.
 */
package no.renrolor.yr.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import chartdata.ChartBarDataSet
import chartdata.ChartDataEntry
import no.renrolor.yr.R

/**
 * A line chart where points in the plot region are connected by a cubic bezier curve.
 */
class LineChartView : ChartView {

    /**
     * Reads its sizes from dimension resources once, at construction. drawChart substitutes a
     * stroke copy of fillPaint while linePaint is null, and drawMarkers draws nothing while
     * highlightPaint is null.
     */
    class ChartStyle(context: Context) {
        val pointOffset: Float
        private val textPaint: Paint
        val fillPaint: Paint
        var linePaint: Paint? = null
        val highlightPaint: Paint? = null

        init {
            pointOffset = context.resources
                    .getDimensionPixelSize(R.dimen.chart_point_offset).toFloat()

            fillPaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                color = Color.BLACK
                // The stroke width only matters when drawChart copies this paint as a STROKE paint
                // for unfilled sets.
                strokeWidth = context.resources
                        .getDimension(R.dimen.chart_stroke_width)
            }

            textPaint = Paint().apply {
                isAntiAlias = true
                color = Color.BLACK
                style = Paint.Style.FILL_AND_STROKE
                textSize = context.resources
                        .getDimensionPixelSize(R.dimen.chart_font_size).toFloat()
                textAlign = Paint.Align.CENTER
            }
        }

    }


    var style: ChartStyle
    /**
     * drawChart replaces this with each set's curve, so after a draw it holds the curve of the
     * last set.
     */
    var path = Path()

    constructor(context: Context) : super(context) {
        orientation = ChartView.Orientation.VERTICAL
        style = ChartStyle(getContext())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = ChartView.Orientation.VERTICAL
        style = ChartStyle(getContext())
    }

    private fun applyGradientFill(path: Path, dataSet: ChartBarDataSet): Path {
        // Check if shaderColors is not null for fill of the rect area.

        if (dataSet.options().isFilled()) {
            dataSet.options().fill().shaderColors()?.apply {
                // The gradient runs diagonally from the view origin to the inner chart's
                // bottom-right corner, with the colors spaced evenly because no positions are
                // given; CLAMP extends the edge colors beyond that line.
                val gradient = LinearGradient(0f, 0f, innerChartRight,
                        innerChartBottom, this, null, Shader.TileMode.CLAMP)
                // The shader stays on the shared fillPaint, so later draws with this paint,
                // including the stroke copy in drawChart, keep using it.
                style.fillPaint.shader = gradient
            }

            // Check for if path is closed or not.
            if (dataSet.options().fill().isClosed()) {
                val sFirstPoint = dataSet.entries().first().x()
                val sLastPoint = dataSet.entries().last().x()
                val bottom = innerChartBottom
                // The shape is closed by dropping to the bottom under the last entry and returning
                // under the first; e.g. for entries from x=10 to x=90 with bottom 200, it adds
                // (90,200), (10,200) and then closes back to the curve's start.
                path.lineTo(sLastPoint, bottom)
                path.lineTo(sFirstPoint, bottom)
                path.close()
            }
        }

        return path
    }

    private fun buildLinearPath(barDataSet: ChartBarDataSet): Path {
        val path = Path()
        val startIndex = barDataSet.startIndex()
        var index = startIndex
        val datasetSize = barDataSet.entries().size

        // If startIndex is at or past the entry count, the loop is skipped and the path stays
        // empty.
        while (index < datasetSize) {
            val x = barDataSet.entry(index).x()
            val y = barDataSet.entry(index).y()

            if (index == startIndex) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }

            index += 1
        }
        return path
    }

    private fun drawMarkers(entriesForLabels: List<ChartDataEntry>, canvas: Canvas) {
        val iconCircleSize = context.resources
                .getDimensionPixelSize(R.dimen.chart_dot_marker_size).toFloat()
        // Circles go at every entry of every set in data, not just the entries passed in, and only
        // when a highlight paint exists.
        val paint = style.highlightPaint

        if (paint != null) {
            for (barDataSet in data) {
                for (entry in barDataSet.entries()) {
                    canvas.drawCircle(entry.x(), entry.y(), iconCircleSize, paint)
                }
            }
        }
    }

    private fun getMaxIconBounds(plotChartData: List<ChartBarDataSet>): Rect {
        var maxH = 0
        var maxW = 0

        val bounds = Rect()

        for (plotData in plotChartData) {
            for (entry in plotData.entries()) {
                // Entries without an icon, or whose icon has no bitmap, count as size 0, so an
                // empty list yields an all-zero Rect.
                val icon = entry.icon() ?: continue

                val iconImage = icon.image()
                if (iconImage != null) {
                    val w = iconImage.bitmap()?.width ?: 0
                    val h = iconImage.bitmap()?.height ?: 0

                    if (w > maxW) {
                        maxW = w
                    }
                    if (h > maxH) {
                        maxH = h
                    }
                }
                icon.label()
            }
        }

        // Only the top field, which holds the tallest bitmap height, is read by updateChartTop.
        return Rect(maxW, maxH, maxW, 0)
    }

    override fun drawChart(canvas: Canvas, plotChartData: List<ChartBarDataSet>) {
        for (dataSet in plotChartData) {
            path = buildSmoothPath(dataSet)
            drawMarkers(dataSet.entries(), canvas)

            if (dataSet.options().isFilled()) {
                // The fill is drawn on a copy of the path, so closing it for the fill leaves the
                // open curve intact for the line stroke drawn over it.
                canvas.drawPath(applyGradientFill(Path(path), dataSet), style.fillPaint)
                style.linePaint?.let {
                    canvas.drawPath(path, it)
                }
            } else {
                canvas.drawPath(path, style.linePaint ?: Paint(style.fillPaint).apply { this.style = Paint.Style.STROKE })
            }
            drawIcons(dataSet.entries(), canvas)
        }
    }

    override fun updateChartTop() {
        super.updateChartTop()
        val iconBounds = getMaxIconBounds(data)
        // The reserved space is 1.25 times the tallest icon height, halved and rounded; e.g. a 40
        // px icon gives round(25.0) = 25, so the chart top becomes paddingTop + 25.
        val iconSpace = Math.round(iconBounds.top * 1.25f / 2)

        setChartTop(paddingTop + iconSpace)
    }


    protected fun buildSmoothPath(barDataSet: ChartBarDataSet): Path {
        val entries = barDataSet.entries()

        //must have at least 3 items for a smooth path
        val entryCount = entries.size
        if (entryCount < 3) {
            return buildLinearPath(barDataSet)
        }

        val curveXsList = ArrayList<FloatArray>()
        val curveYsList = ArrayList<FloatArray>()

        //max end point for path in y
        val y2Max = innerChartBottom

        // lowest y of all control points, never above 0
        var minControlY = 0f

        // previous and current both start at the first entry, so the first segment's outgoing
        // tangent is based only on entries[1] - entries[0].
        var previousEntry = entries[0]
        var currentEntry = entries[0]
        var peekAheadEntry = entries[1]
        var peekAheadEntry2 = entries[2]

        // build path down the series
        val path = Path()
        //move to base point of first item
        path.moveTo(previousEntry.x(), previousEntry.y())

        // Each pass emits one cubic segment from current to peekAhead, giving entryCount - 1
        // segments; the control points are current + (peekAhead - previous)/6 and peekAhead -
        // (peekAhead2 - current)/6.
        for (index in 1 until entryCount) {
            // calculate cx1,cy1 (control point)
            //x2-x0
            val cx1 = (-previousEntry.x() + (currentEntry.x()) * 6f + peekAheadEntry.x()) / 6f
            //y2-y0
            val cy1 = (-previousEntry.y() + (currentEntry.y()) * 6f + peekAheadEntry.y()) / 6f

            // calculate cx2,cy2 (control point)
            //x3-x1
            val cx2 = (currentEntry.x() + (peekAheadEntry.x()) * 6f - peekAheadEntry2.x()) / 6f
            //y3-y1
            val cy2 = (currentEntry.y() + (peekAheadEntry.y()) * 6f - peekAheadEntry2.y()) / 6f

            // calculate target point
            //x2
            val cx3 = peekAheadEntry.x()
            //y2
            val cy3 = peekAheadEntry.y()

            if (cy1 < minControlY) {
                minControlY = cy1
            }
            if (cy2 < minControlY) {
                minControlY = cy2
            }

            curveXsList.add(floatArrayOf(cx1, cx2, cx3))
            curveYsList.add(floatArrayOf(cy1, cy2, cy3))

            val index2 = index + 2
            // Near the end peekAheadEntry2 repeats the last entry; e.g. with 3 entries, the second
            // segment uses e1, e2, e2, so its second control point is e2 - (e2 - e1)/6.
            val nextEntry = if (index2 < entries.size) {
                //just bump up
                entries[index2]
            } else {
                //repeat of last entry because we dont have two more
                peekAheadEntry2
            }

            previousEntry = currentEntry
            currentEntry = peekAheadEntry
            peekAheadEntry = peekAheadEntry2
            peekAheadEntry2 = nextEntry
        }
        //shift the path down by half of its overshoot above the top, but never below the chart bottom
        val yOffset: Float = minControlY / 2

        val iterator = curveYsList.iterator()
        while (iterator.hasNext()) {
            val array = iterator.next()

            var y1 = array[0]
            var y2 = array[1]
            var y3 = array[2]

            // yOffset is zero or negative, so subtracting it moves points down; e.g. minControlY =
            // -20 gives yOffset = -10, so y=50 becomes 60, and y=290 becomes 300, which is clamped
            // to 295 if innerChartBottom is 295.
            y1 -= yOffset
            y2 -= yOffset
            y3 -= yOffset

            y1 = Math.min(y1, y2Max)
            y2 = Math.min(y2, y2Max)
            y3 = Math.min(y3, y2Max)

            array[0] = y1
            array[1] = y2
            array[2] = y3

        }

        // The start point set by moveTo is shifted and clamped in the same way as the control
        // points, so the first segment begins at the adjusted height.
        path.setLastPoint(entries[0].x(), Math.min(entries[0].y() - yOffset, y2Max))

        for (i in curveXsList.indices) {
            val xVals = curveXsList[i]
            val yVals = curveYsList[i]

            path.cubicTo(xVals[0], yVals[0], xVals[1], yVals[1], xVals[2], yVals[2])
        }

        return path
    }

    protected fun drawIcons(entries: List<ChartDataEntry>, canvas: Canvas) {
        val m = Matrix()

        // One Matrix is reset and reused for each icon, not allocated per entry.
        for (entry in entries) {
            val icon = entry.icon() ?: continue

            val offset = icon.offset() ?: style.pointOffset

            icon.lineMarker()?.apply {
                // When an icon has a line marker, a vertical line is drawn at the entry's x across
                // the full y-axis height, before the bitmap, so the bitmap ends up on top of it.
                canvas.drawLine(entry.x(), yRenderer.axisTop(), entry.x(), yRenderer.axisBottom(), chartStyle.markerLinePaint())
            }
            icon.label()

            val iconImage = icon.image() ?: continue
            val rotation = iconImage.rotation()
            val bitmap = iconImage.bitmap() ?: continue
            val iconPosX = bitmap.width / 2
            // The bitmap is centred horizontally on the point, and its top sits 1.25 heights above
            // it; e.g. a 32x32 bitmap at (100,200) is drawn at (84,160), so its bottom edge is 8
            // px above the point.
            val iconPosY = Math.round(bitmap.height * 1.25f)

            val dx = entry.x() - iconPosX + 0
            val dy = entry.y() - iconPosY + 0

            m.reset()
            if (rotation != 0f) {
                val cenX = bitmap.width / 2
                val cenY = bitmap.height / 2
                // Rotation happens about the bitmap's own centre before translation, so the icon
                // turns in place instead of swinging around the canvas origin.
                m.postRotate(rotation, cenX.toFloat(), cenY.toFloat())
            }

            m.postTranslate(dx, dy)

            canvas.drawBitmap(bitmap, m, null)
        }
    }

    override fun onDataChanged(plotChartData: List<ChartBarDataSet>) {}
}
