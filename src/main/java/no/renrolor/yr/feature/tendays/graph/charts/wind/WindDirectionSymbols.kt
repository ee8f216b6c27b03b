/*
 * Draws a left-aligned row of wind arrow icons, one per entry in windIntervals, in list order.
 * Each arrow is intervalWidth wide and half that tall, and is rotated by its interval's direction
 * plus 180 degrees.
 */
package no.renrolor.yr.feature.tendays.graph.charts.wind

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
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.feature.tendays.previewWindChartData

@Composable
fun WindDirectionSymbols(
    windChartData: ForecastGraphBO.WindChartData,
    intervalWidth: Dp,
    modifier: Modifier = Modifier,
) {

    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // An empty windIntervals list gives an empty row. With no spacing, the row's width is the
        // interval count times intervalWidth, and a direction of 90 turns its arrow 270 degrees.
        windChartData.windIntervals.forEach { interval ->
            // Arrow rotated by the wind direction, turned half a circle
            Icon(
                painter = painterResource(R.drawable.icon_wind_arrow),
                contentDescription = null,
                modifier = Modifier
                    .width(intervalWidth)
                    .height(intervalWidth / 2)
                    .rotate((interval.direction + 180)))
        }
    }
}

@Preview
@Composable
private fun WindSymbolsPreview() {
    // Sample data at 20 dp per interval, so each arrow is drawn 20 by 10 dp.
    WindDirectionSymbols(
        previewWindChartData(YAxisBO(0f, 14f, 2f), 10),
        20.dp)
}
