/*
 * Bundles axes, the chart types to draw (none by default) and style.
 */
package no.renrolor.yr.chart.compose.model

data class ChartData(
    val axis: Axis,
    val chartTypes: List<ChartType> = emptyList(),
    val style: ChartStyle = ChartStyle()
)
