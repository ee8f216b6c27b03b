/*
 * Sets bar colour, width and corner radius; defaults draw 20dp bars with 4dp corners.
 */
package no.renrolor.yr.chart.compose.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BarStyle constructor(
    val color: ColorStyle = ColorStyle.SingleColorStyle(),
    val barWidth: Dp = 20.dp,
    val cornerRadius: Dp = 4.dp
)
