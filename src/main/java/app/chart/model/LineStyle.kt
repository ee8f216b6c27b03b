/*
 * Line drawing settings: color style, stroke width in dp, dash flag, and an optional fill brush.
 */
package app.chart.model

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class LineStyle(
    val color: ColorStyle = ColorStyle.SingleColorStyle(),
    val strokeWidth: Dp = 2.dp,
    val dashedLine: Boolean = false,
    val fill: Brush? = null,
)
