/*
 * Describes one bar at x, y with its color, corner radius and width rule.
 */
package app.chart.model

import androidx.compose.ui.unit.Dp

data class BarPoint(
    val x: Float,
    val y: Float,
    val style: Style,
) {
    data class Style(
        val color: ColorStyle,
        val barWidth: BarWidth,
        val cornerRadius: Dp,
    ) {
        /**
         * A bar width is either a fixed Dp width or given as horizontal padding.
         */
        sealed interface BarWidth {
            data class Fixed(val width: Dp) : BarWidth
            data class WithPadding(val horizontalPadding: Dp) : BarWidth
        }
    }
}
