/*
 * Lists legend entries; each colour entry pairs a title with an Int colour.
 */
package no.renrolor.yr.chart.compose.model

data class ChartLegend(val legends: List<Legend>) {
    sealed class Legend(val tile: String) {
        data class Color(val title: String, val color: Int) : Legend(title)
    }
}
