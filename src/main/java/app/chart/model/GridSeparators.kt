package app.chart.model

import a2.p1_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default width 1.dp is twice the 0.5.dp GridLines default.
 */
data class GridSeparators(
    val color: p1_2 = p1_2.b.i(),
    val lineWidth: Dp = 1.dp,
)
