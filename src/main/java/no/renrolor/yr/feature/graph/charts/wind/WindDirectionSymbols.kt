/*
 * Draws a row of wind arrows, one for each wind interval in the chart data, and turns each arrow
 * by that interval's direction. Each arrow box is one interval wide, so the arrows line up with
 * any other row built with the same intervalWidth.
 */
package no.renrolor.yr.feature.graph.charts.wind

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.feature.graph.R
import no.renrolor.yr.feature.graph.previewWindChartData

@Composable
fun WindDirectionSymbols(
    windChartData: ForecastGraphBO.WindChartData,
    intervalWidth: Dp,
    modifier: Modifier = Modifier
) {
    val widthPerBox = intervalWidth
    // Boxes are half as tall as they are wide, so a 20.dp interval gives a box 20.dp wide and
    // 10.dp tall.
    val height = widthPerBox / 2
    val width = widthPerBox

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Arrows are placed left to right in list order with no gaps between them, and an empty
        // list draws an empty row.
        windChartData.windIntervals.forEach {
            Icon(
                // The arrow points against the wind, so turn it half a circle
                modifier = Modifier.width(width).height(height).rotate(it.direction + 180f),
                painter = painterResource(R.drawable.icon_wind_arrow),
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
private fun WindSymbolsPreview() {
    WindDirectionSymbols(previewWindChartData(YAxisBO(0f, 14f, 2f), 10), 20.dp)
}
