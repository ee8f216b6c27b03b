/*
 * Holds a preview lambda that builds sample temperature chart data and renders TemperatureLegend
 * with that data's y-axis fractions in Celsius.
 */
package no.renrolor.yr.feature.tendays.graph.charts.temperature

import androidx.compose.runtime.Composable

import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.tendays.previewTemperatureChartData

/**
 * The lambda takes no parameters, so all legend inputs come from the fixed sample data built
 * inside it.
 */
internal object `ComposableSingletons$TemperatureLegendKt` {
  // Preview content: a Celsius temperature legend for a -4..6 axis
  internal val lambda_1: @Composable () -> Unit = {
    val data = previewTemperatureChartData(
      YAxisBO(
        -4F,
        6F,
        2F,
      ),
      10,
    )
    TemperatureLegend(
      data.yAxisFractions,
      SettingsBO.TempUnits.Celsius,
    )
  }
}
