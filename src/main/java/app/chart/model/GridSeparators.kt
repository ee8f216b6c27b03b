/*
 * Configures the color and stroke width of grid separators, defaulting to light gray.
 */
package app.chart.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GridSeparators(
    val color: Color = Color.LightGray,
    val lineWidth: Dp = 1.dp,
)
