/*
 * Line and area colouring: one flat color or a brush, defaulting to a light-gray vertical
 * gradient.
 */
package app.chart.model

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

sealed interface ColorStyle {
    data class SingleColorStyle(
        val color: Color = Color.LightGray,
    ) : ColorStyle

    data class BrushStyle(
        val brush: Brush = Brush.verticalGradient(
            colors = listOf(Color.LightGray, Color.Gray)
        )
    ) : ColorStyle
}
