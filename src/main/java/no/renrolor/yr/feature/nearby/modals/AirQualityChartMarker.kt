/*
 * Highlight marker for an MPAndroidChart chart that draws a filled circle of the given radius at
 * the touched point, colored by air-quality severity. refreshContent sets the color on a single
 * shared paint, which draw then uses, and the paint starts out green.
 */
package no.renrolor.yr.feature.nearby.modals

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class AirQualityChartMarker(val context: Context, private val radius: Float) : IMarker {
    private val markerPaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.GREEN
        }

    override fun getOffsetForDrawingAtPoint(
        p0: Float,
        p1: Float,
    ): MPPointF {
        return MPPointF.getInstance(p0, p1)
    }

    override fun getOffset(): MPPointF {
        return MPPointF.getInstance()
    }

    override fun refreshContent(
        e: Entry?,
        highlight: Highlight?,
    ) {
        e?.let {
            // The y value is truncated to an integer, so 2.9 maps to severity 2. A null entry
            // keeps the previous color.
            markerPaint.color = getSeverityColor(it.y.toInt(), context)
        }
    }

    override fun draw(
        canvas: Canvas?,
        posX: Float,
        posY: Float,
    ) {
        canvas?.drawCircle(posX, posY, radius, markerPaint)
    }
}
