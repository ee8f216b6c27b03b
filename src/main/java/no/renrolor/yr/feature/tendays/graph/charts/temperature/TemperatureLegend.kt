/*
 * Draws a small chart legend: a short bar filled with a horizontal gradient of the six temperature
 * band colors, followed by a text label naming temperature and the selected unit. The gradient's
 * stop positions come from the chart's y-axis fractions, and the unit text is picked from the
 * settings enum. The composable holds no state, and the caller places it through the passed
 * modifier.
 */
package no.renrolor.yr.feature.tendays.graph.charts.temperature

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.TemperatureChartData.YAxisFractions.YAxisFraction as Fraction
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun TemperatureLegend(
    yAxisFractions: ForecastGraphBO.TemperatureChartData.YAxisFractions,
    tempUnit: SettingsBO.TempUnits,
    modifier: Modifier = Modifier,
) {
    // Each color stop sits at its band's fraction value instead of being spaced evenly, so the bar
    // follows the same proportions as the y-axis bands. With the preview values, the warm3 color
    // lands at 80% of the bar width and cold3 at 30%.
    val gradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            yAxisFractions.warm3.value to YrTheme.colors.themeGraphTempWarm3,
            yAxisFractions.warm2.value to YrTheme.colors.themeGraphTempWarm2,
            yAxisFractions.warm1.value to YrTheme.colors.themeGraphTempWarm1,
            yAxisFractions.cold1.value to YrTheme.colors.themeGraphTempCold1,
            yAxisFractions.cold2.value to YrTheme.colors.themeGraphTempCold2,
            yAxisFractions.cold3.value to YrTheme.colors.themeGraphTempCold3,
        )
    )
    // The `when` has no else branch, so adding another unit to TempUnits requires a matching
    // branch here.
    val temperatureUnitText = when (tempUnit) {
        SettingsBO.TempUnits.Celsius -> stringResource(R.string.temperature_unit_celsius_short)
        SettingsBO.TempUnits.Fahrenheit -> stringResource(R.string.temperature_unit_fahrenheit_short)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar is only 10dp by 3dp, so it shows the band colors as a small swatch beside the
        // label.
        Box(
            modifier = Modifier
                .width(10.dp)
                .height(3.dp)
                .background(brush = gradient, shape = RoundedCornerShape(3.dp))
        )
        // The degrees symbol and the short unit text are joined with no space between them, after
        // a comma and a space that follow the temperature word.
        Text(
            text = "${stringResource(R.string.temperature)}, ${
                stringResource(
                    R.string.degrees_symbol
                )
            }$temperatureUnitText",
            color = YrTheme.colors.themeGraphText,
            style = YrTheme.typography.text5
        )
    }
}

@Preview
@Composable
private fun TemperatureLegendPreview() {
    YrComposableTheme {
        // Uses fractions stepping down evenly from 0.8 to 0.3. The legend never reads
        // freezingPoint, fillAlphaValue or the two Fill entries.
        TemperatureLegend(
            yAxisFractions = ForecastGraphBO.TemperatureChartData.YAxisFractions(
                freezingPoint = 0.55f,
                warm3 = Fraction(value = 0.8f, fillAlphaValue = 1f),
                warm2 = Fraction(value = 0.7f, fillAlphaValue = 1f),
                warm1 = Fraction(value = 0.6f, fillAlphaValue = 1f),
                cold1 = Fraction(value = 0.5f, fillAlphaValue = 1f),
                cold2 = Fraction(value = 0.4f, fillAlphaValue = 1f),
                cold3 = Fraction(value = 0.3f, fillAlphaValue = 1f),
                warm1Fill = Fraction(value = 0.6f, fillAlphaValue = 1f),
                cold1Fill = Fraction(value = 0.5f, fillAlphaValue = 1f),
            ),
            tempUnit = SettingsBO.TempUnits.Celsius
        )
    }
}
