/*
 * Draws a filled circle at the highlighted point of an MPAndroidChart chart, colored for wind or
 * gust. refreshContent must run before draw, since it sets the paint color that draw then uses.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class ChartMarker(
    val context: Context,
    val radius: Float,
    private val windColor: Int,
    private val gustColor: Int
) : IMarker {
    private val markerPaint = Paint().apply {
        isAntiAlias = true
    }

    override fun getOffset(): MPPointF {
        return MPPointF.getInstance()
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        return MPPointF.getInstance(posX, posY)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val data = e?.data
        // Only entries whose data is a TypeWrapper of type WIND get windColor; GUST, NULL_WIND,
        // NULL_GUST, any other data or a null entry fall back to gustColor.
        markerPaint.color = if((data as? TypeWrapper)?.type == WindDataType.WIND) {
            windColor
        } else {
            gustColor
        }
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        canvas?.drawCircle(posX, posY, radius, markerPaint)
    }
}
