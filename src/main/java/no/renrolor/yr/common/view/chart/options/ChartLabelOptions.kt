/*
 * Label placement choices: ChartView draws min/max labels unless NONE.
 */
package no.renrolor.yr.common.view.chart.options

class ChartLabelOptions {
    enum class LabelPlacement { NONE, OUTSIDE }
}
