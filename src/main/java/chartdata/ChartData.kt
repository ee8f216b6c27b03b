package chartdata

import no.renrolor.yr.common.view.chart.marker.ChartMarker

/** A point of a chart: its value, its marker, and its position in pixels once the chart has laid it out. */
open class ChartDataEntry(val value: Float) {
    private var x = 0f
    private var y = 0f
    protected var icon: ChartMarker? = null

    fun x() = x

    fun y() = y

    fun icon() = icon

    fun setPosition(x: Float, y: Float) {
        this.x = x
        this.y = y
    }
}

/** The fill under a line: gradient colours and whether the area is closed down to the bottom. */
/**
 * An entry placed along the x axis at x (by the chart's xRenderer range) instead of by its index.
 */
class ChartPoint(y: Float, val x: Float) : ChartDataEntry(y)

class ChartFill {
    var shaderColors: IntArray? = null
    var closed = true

    fun shaderColors() = shaderColors

    fun isClosed() = closed
}

class ChartDataOptions {
    var filled = false
    private val fill = ChartFill()

    fun isFilled() = filled

    fun fill() = fill
}

/** One line of a chart, drawn from startIndex on. */
open class ChartBarDataSet(private val entries: List<ChartDataEntry>) {
    private val options = ChartDataOptions()

    fun entries() = entries

    fun entry(index: Int) = entries[index]

    fun startIndex() = 0

    fun options() = options
}
