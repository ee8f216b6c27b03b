/*
 * Configures grid line color and width, and switches horizontal and vertical lines on or off.
 */
package app.chart.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GridLines(
    val color: Color = Color.LightGray,
    val lineWidth: Dp = 0.5f.dp,
    val showHorizontal: Boolean = true,
    val showVertical: Boolean = true,
)
