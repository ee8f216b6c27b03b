/*
 * Styles a drawn line: its colour, stroke width in Dp and whether it is dashed.
 */
package no.renrolor.yr.chart.compose.model

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public data class LineStyle(
  val color: ColorStyle = ColorStyle.SingleColorStyle(),
  val strokeWidth: Dp = 2.dp,
  val dashedLine: Boolean = false,
  val fill: Brush? = null,
)
