package no.renrolor.yr.common.view.chart.data

import chartdata.ChartBarDataSet
import chartdata.ChartDataEntry
import no.renrolor.yr.common.view.chart.marker.ChartMarker

class ChartEntry(value: Float) : ChartDataEntry(value) {
    fun setMarker(chartMarker: ChartMarker) {
        icon = chartMarker
    }
}

/** A series of entries; its line colours become the gradient of its fill. */
class ChartSeries(entries: List<ChartEntry>) : ChartBarDataSet(entries) {
    val style = Style()

    inner class Style {
        val lineStyle = LineStyle()
    }

    inner class LineStyle {
        fun setColors(colors: IntArray) {
            options().fill().shaderColors = colors
        }
    }
}
