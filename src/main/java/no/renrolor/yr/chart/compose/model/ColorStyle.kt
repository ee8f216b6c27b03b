/*
 * Describes how something is painted: either one solid colour or a Compose brush.
 */
package no.renrolor.yr.chart.compose.model

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

public sealed interface ColorStyle {
  public data class SingleColorStyle(val color: Color = Color.DarkGray) : ColorStyle

  /**
   * The default brush is a vertical gradient from dark gray to cyan.
   */
  public data class BrushStyle(val brush: Brush = Brush.verticalGradient(listOf(Color.DarkGray, Color.Cyan))) : ColorStyle
}
