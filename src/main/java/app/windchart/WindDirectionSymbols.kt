/*
 * Draws a row of wind direction arrows, one per wind interval, spaced with SpaceAround. Each arrow
 * is size wide and half as tall, and is tinted with the base fill colour.
 */
package app.windchart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.tendays.R
import app.ui.colors.YrColors as AppColors

@Composable
fun WindDirectionSymbols(
    windChartData: ForecastGraph.WindChartData,
    size: Float,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceAround) {
        // The arrow count follows windIntervals, so an empty list draws an empty row.
        // contentDescription is null, so screen readers skip the arrows. For example, a direction
        // of 90 rotates the icon by 270 degrees.
        windChartData.windIntervals.forEach {
            // The arrow points where the wind blows to, hence the half turn
            Icon(
                painter = painterResource(R.drawable.wind_direction_arrow),
                contentDescription = null,
                modifier = Modifier
                    .width(size.dp)
                    .height((size / 2).dp)
                    .rotate(it.direction + 180),
                tint = AppColors.colorFillBase,
            )
        }
    }
}
