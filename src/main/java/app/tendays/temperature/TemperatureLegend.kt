/*
 * Builds the ten-day temperature legend. It pairs the graph's six band fractions with six gradient
 * colours and picks the short unit text. It then hands the gradient and a label composable to the
 * TemperatureLegend of the chart compose package.
 */
package app.tendays.temperature

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import app.forecast4.ForecastGraphBO
import app.settings.TemperatureUnit
import app.tendays.R
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme

/**
 * The temperature graph's legend: a swatch with the chart's band gradient, then "Temperature, °C".
 * The band fractions are the swatch's stops, as in the chart.
 */
@Composable
fun TemperatureLegend(
    yAxisFractions: ForecastGraphBO.TemperatureChartData.YAxisFractions,
    tempUnit: TemperatureUnit,
    modifier: Modifier = Modifier,
) {
    // Each pair places a colour at a position from 0 to 1 across the swatch width. warm3 gets
    // gradient colour 01 and cold3 gets colour 06.
    val gradient = Brush.horizontalGradient(
        yAxisFractions.warm3.value to AppColors.colorBackgroundGradientTempGraphTempGraph01,
        yAxisFractions.warm2.value to AppColors.colorBackgroundGradientTempGraphTempGraph02,
        yAxisFractions.warm1.value to AppColors.colorBackgroundGradientTempGraphTempGraph03,
        yAxisFractions.cold1.value to AppColors.colorBackgroundGradientTempGraphTempGraph04,
        yAxisFractions.cold2.value to AppColors.colorBackgroundGradientTempGraphTempGraph05,
        yAxisFractions.cold3.value to AppColors.colorBackgroundGradientTempGraphTempGraph06,
    )
    // This is a when expression with no else branch, so it covers every TemperatureUnit. A new
    // unit will not compile until it gets a branch here.
    val unitText = when (tempUnit) {
        TemperatureUnit.Celsius -> stringResource(R.string.temperature_unit_celsius_short)
        TemperatureUnit.Fahrenheit -> stringResource(R.string.temperature_unit_fahrenheit_short)
    }
    // The label is passed as a composable lambda, so its stringResource calls run inside the
    // legend's own composition.
    no.renrolor.yr.chart.compose.custom.TemperatureLegend(gradient, {
        // The degree symbol and the short unit are joined with no space between them, and a comma
        // and a space separate them from the temperature word.
        Text(
            "${stringResource(R.string.temperature)}, ${stringResource(R.string.degrees_symbol)}$unitText",
            color = AppColors.textSubtle,
            style = AppTheme.typography.caption,
        )
    }, modifier)
}
