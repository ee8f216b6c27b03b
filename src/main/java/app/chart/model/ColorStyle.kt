package app.chart.model

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Either one solid color or a brush, and both variants have defaults.
 */
internal sealed interface ColorStyle {
    data class SingleColorStyle(
        val color: Color = Color.d(),
    ) : ColorStyle

    data class BrushStyle(
        val brush: Brush = Brush.j(
            colors = listOf(Color.d(), Color.c())
        )
    ) : ColorStyle
}
