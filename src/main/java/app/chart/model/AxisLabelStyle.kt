/*
 * Holds how axis labels are drawn: text size in Dp, color, Paint alignment, whether to rotate, and
 * an optional typeface.
 */
package app.chart.model

import androidx.compose.ui.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.unit.Dp

data class AxisLabelStyle(
    val textSize: Dp,
    val textColor: Color,
    val textAlign: Paint.Align,
    val rotate: Boolean,
    val font: Typeface?,
) {
    override fun toString(): String =
        "XAxis(textSize=$textSize, textColor=$textColor, textAlign=$textAlign, rotate=$rotate, font=$font)"
}
