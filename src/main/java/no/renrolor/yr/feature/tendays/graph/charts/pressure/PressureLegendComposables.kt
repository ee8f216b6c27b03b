/*
 * Holds a composable lambda that renders PressureLegend for preview use.
 */
package no.renrolor.yr.feature.tendays.graph.charts.pressure

import androidx.compose.runtime.Composable

private val PreviewPressureLegend: @Composable () -> Unit = {
    PressureLegend()
}
