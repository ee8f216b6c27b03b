/*
 * Immutable chart style settings as nested data classes whose defaults let callers override single
 * fields by named arguments or copy(). ChartStyle itself holds only axis and grid-line settings;
 * the other nested classes are separate values, not fields of it.
 */
package no.renrolor.yr.chart.compose.model

import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ChartStyle(
    val yAxis: YAxis = YAxis(),
    val xAxis: XAxis = XAxis(),
    val gridLines: GridLines = GridLines()
) {

    data class GridLines(
        val color: Color = Color.White,
        val lineWidth: Dp = 0.5.dp,
        val showHorizontal: Boolean = true,
        val showVertical: Boolean = true
    )

    data class GridSeparators(
        val color: Color = Color.White,
        val lineWidth: Dp = 1.dp
    )

    data class XAxis(
        val textSize: Dp = 12.dp,
        val color: Color = Color.Red,
        val align: Paint.Align = Paint.Align.CENTER
    )

    data class YAxis(
        val textSize: Dp = 12.dp,
        val color: Color = Color.Red,
        val align: Paint.Align = Paint.Align.RIGHT
    )

    data class Marker(
        val color: Color = Color.White,
        val width: Dp = 4.dp,
        val height: Dp = 8.dp,
        val cornerRadius: Dp = 4.dp,
        val bottomSpacing: Dp = 2.dp
    )

    data class SelectedPointAndDashedLine(
        val lineColor: ColorStyle = ColorStyle.SingleColorStyle(),
        val pointColor: ColorStyle = ColorStyle.SingleColorStyle(),
        val radius: Dp = 2.dp

    )

    data class SelectedColumn(
        val color: Color = Color.White,
        val lineWidth: Dp = 1.dp
    )
}
