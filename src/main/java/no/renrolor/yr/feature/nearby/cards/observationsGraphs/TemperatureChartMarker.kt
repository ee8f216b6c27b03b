/*
 * Draws a filled circle at a highlighted temperature chart point, tinted by whether the
 * observation is warm. refreshContent resolves a theme color from the entry's ObservedValueBO into
 * the shared paint, and draw then plots the circle with that paint at the given position.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import no.renrolor.yr.domain.bo.observation.ObservedValueBO
import no.renrolor.yr.library.commonui.R

class TemperatureChartMarker(
    val context: Context,
    private val radius: Float
) : IMarker {

    private val markerPaint = Paint().apply {
        isAntiAlias = true
        color = Color.GREEN
        typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float) = MPPointF.getInstance(posX, posY)

    override fun getOffset() = MPPointF.getInstance()

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val resources = context.resources
        val data = e?.data as? ObservedValueBO
        // A warm observation maps to theme_red, a cold one to theme_blue, and an unknown isWarm to
        // theme_on_primary; an entry without ObservedValueBO data, or a null entry, also falls
        // back to theme_red.
        val color = data?.let { when (it.temperature?.isWarm) {
            true -> R.color.theme_red
            false -> R.color.theme_blue
            null -> R.color.theme_on_primary
        } } ?: R.color.theme_red
        // Until here the color is a resource id; resolving it against context.theme picks the
        // variant for the current theme.
        markerPaint.color = ResourcesCompat.getColor(resources, color, context.theme)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // Plot the circle
        canvas?.drawCircle(posX, posY, radius, markerPaint)
    }

}
