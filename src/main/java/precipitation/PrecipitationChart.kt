/*
 * Draws the precipitation bar chart for a list of intervals. Every interval gets two bars at the
 * same x position: a patterned bar sized by its maximum value and a solid bar sized by its
 * expected value. Each set of bars is drawn by its own BarChart. The two layers are stacked in a
 * Box on top of the caller's background content.
 */
package precipitation

import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.chart.axis2.valueSteps
import app.chart.model.AxisPair
import app.chart.model.BarPoint
import app.chart.model.ColorStyle
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.tendays.R
import app.ui.colors.YrColors as AppColors
import chart2.BarChart
import compose.toScaledBitmap

@Composable
fun PrecipitationChart(
        modifier: Modifier,
        precipitationChartData: ForecastGraph.PrecipitationChartData,
        axis: AxisPair,
        backgroundContent: @Composable () -> Unit) {

    val context = LocalContext.current

    // spaces between our X labels
    val graphXAxisSteps = remember(axis.xAxis) { axis.xAxis.valueSteps() }

    // starting position for our first bar
    val initialValueOffsetX = graphXAxisSteps[1] / 2

    // brush drawing the scaled pattern bitmap as a shader
    val precipitationPattern = remember {
        val thinStripe = ContextCompat.getDrawable(context, R.drawable.thin_repeating_archy)!!.toScaledBitmap(0.3f).asImageBitmap()
        ShaderBrush(ImageShader(thinStripe, TileMode.Repeated, TileMode.Repeated))
    }


    val uncertainStyle = BarPoint.Style(
            color = ColorStyle.BrushStyle(precipitationPattern),
            barWidth = BarPoint.Style.BarWidth.Fixed(width = 15.dp),
            cornerRadius = 2.dp
    )


    // The interval at index i is placed at graphXAxisSteps[i] plus the offset, so there must be at
    // least as many steps as intervals. Otherwise the lookup throws IndexOutOfBoundsException.
    val regularPrecipitationBarPositions = precipitationChartData.precipitationIntervals.mapIndexed { index, data ->
        BarPoint(
                x = graphXAxisSteps[index] + initialValueOffsetX,
                y = axis.yAxis.fractionOf(data.precipitationMaxValue),
                style = uncertainStyle
        )
    }

    val precipitationIntervals = precipitationChartData.precipitationIntervals

    val precipitationStyle = BarPoint.Style(
            color = ColorStyle.SingleColorStyle(AppColors.colorGraphPrecipitationExpected),
            barWidth = BarPoint.Style.BarWidth.Fixed(width = 15.dp),
            cornerRadius = 2.dp
    )

    // These use the same x positions and the same 15 dp width as the patterned bars, so each solid
    // bar lines up exactly with its maximum bar.
    val precipitationPositions = precipitationIntervals.mapIndexed{ index, data ->
        BarPoint(
                x = graphXAxisSteps[index] + initialValueOffsetX,
                y = axis.yAxis.fractionOf(data.precipitationValue),
                style = precipitationStyle
        )
    }

    Box(modifier, contentAlignment = Alignment.Center) {

        backgroundContent()

        // This layer is drawn after the background and before the expected bars. The solid bar
        // therefore covers the lower part of the pattern, and the pattern stays visible only where
        // the maximum rises above the expected value.
        BarChart(
                points = regularPrecipitationBarPositions,
                modifier = Modifier.padding(bottom = .5.dp),
        )

        BarChart(
                points = precipitationPositions,
                modifier = Modifier.padding(bottom = .5.dp),
        )

    }
}
