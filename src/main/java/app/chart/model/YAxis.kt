/*
 * Y-axis label styling: text size in dp, gray color, Paint alignment defaulting to right, and an
 * optional typeface.
 */
package app.chart.model

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class YAxisStyle(
    val textSize: Dp = 12.dp,
    val color: Color = Color.Gray,
    val align: Paint.Align = Paint.Align.RIGHT,
    val font: Typeface? = null,
)
