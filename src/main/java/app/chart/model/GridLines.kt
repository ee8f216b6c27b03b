package app.chart.model

import a2.p1_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * By default it draws both directions, at half the width of the GridSeparators default.
 */
data class GridLines(
    val color: p1_2 = p1_2.b.i(),
    val lineWidth: Dp = 0.5f.dp,
    val showHorizontal: Boolean = true,
    val showVertical: Boolean = true,
)
