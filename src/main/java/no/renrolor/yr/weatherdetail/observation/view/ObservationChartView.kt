/*
 * Wraps a LineChartView, with grids, axes and axis labels turned off, and shows a temperature
 * series as a coloured line. setTemperatures turns each reading into a ChartEntry and a colour:
 * red above zero, blue otherwise. It also tracks the lowest and highest values and puts coloured
 * degree labels on the first, last, minimum and maximum entries. It then pads the series with
 * copies of its end points and replaces whatever series the chart held before.
 */
package no.renrolor.yr.weatherdetail.observation.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.view.chart.LineChartView
import no.renrolor.yr.common.view.chart.data.ChartEntry
import no.renrolor.yr.common.view.chart.data.ChartSeries
import no.renrolor.yr.common.view.chart.marker.ChartMarker
import no.renrolor.yr.common.view.chart.marker.ColoredLabel
import no.renrolor.yr.common.view.chart.options.ChartLabelOptions
import no.renrolor.yr.domain.dto.TemperatureDto
import timber.log.Timber

class ObservationChartView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    /**
     * Assigned in init, so it is already set when any caller can reach it.
     */
    lateinit var chartView: LineChartView
    private val styles: TemperatureColors = TemperatureColors(context)

    init {
        setupChartView()
    }

    private fun setupChartView() {
        chartView = LineChartView(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            chartStyle.apply {
                setShowXGrid(false)
                setShowYGrid(false)
                setShowXAxis(false)
                setShowYAxis(false)
                setXLabelPlacement(ChartLabelOptions.LabelPlacement.NONE)
                setYLabelPlacement(ChartLabelOptions.LabelPlacement.NONE)
            }
            style.linePaint?.apply {
                // Doubles whatever width the chart's default line paint already has.
                strokeWidth *= 2
            }
            setMaxOffset(5F)
            setMinOffset(5F)
            style.linePaint?.style = Paint.Style.STROKE
        }
        addView(chartView)
    }

    fun setTemperatures(temperatureList: List<TemperatureDto>) {
        // With fewer than two readings the method returns early and leaves the chart's current
        // series untouched.
        if (temperatureList.size < 2) {
            Timber.d("Expected at least two temperature readings.")
            return
        }
        val entries = mutableListOf<ChartEntry>()
        // Both trackers start at the extremes of Float, so the first reading replaces both.
        // -MAX_VALUE is used because Float.MIN_VALUE is the smallest positive value.
        var minTemp: Float = Float.MAX_VALUE
        var maxTemp: Float = -Float.MAX_VALUE
        val colors = mutableListOf<Int>()
        temperatureList.forEach { temperature ->
            val value = temperature.value
            if (value < minTemp) {
                minTemp = value
            }
            if (value > maxTemp) {
                maxTemp = value
            }
            val colorForTemperature = pickColor(value)
            // Holds one colour per reading, in reading order, and becomes the line's colour list
            // below.
            colors.add(colorForTemperature)

            entries.add(ChartEntry(value = value))

        }
        // Runs before the padding entries are added, so the markers land on the real readings and
        // the copies stay unlabelled. For example, readings -3.1, 0, 2.3, 1 mark -3.1 (first and
        // minimum), 2.3 and 1, and the series becomes -3.1, -3.1, 0, 2.3, 1, 1.
        highlightExtremes(entries, minTemp, maxTemp)
        // Duplicate the first and last entry
        entries.add(0, ChartEntry(value = entries.first().value))
        entries.add(ChartEntry(value = entries.last().value))
        val newSeries = ChartSeries(entries)
        newSeries.style.lineStyle.setColors(colors.toIntArray())
        // Clearing first makes repeated calls replace the line instead of stacking a new one;
        // refresh then redraws.
        chartView.clearSeries()
        chartView.addSeries(newSeries)
        chartView.refresh()
    }


    /**
     * If the minimum or maximum is also the first or last entry, that entry gets the same marker
     * twice. first{} takes the earliest match on ties and always finds one, because both values
     * came from these entries.
     */
    private fun highlightExtremes(entries: MutableList<ChartEntry>, minTemp: Float, maxTemp: Float) {
        val degreesSymbol = resources.getString(R.string.degrees_symbol)
        // The label text is the raw float followed by the degree string, for example 2.3 plus the
        // symbol. Values above zero get a yOffset of -32.5; zero and below get 65.
        val setLabel = { entry: ChartEntry ->
            val value = entry.value
            val yOffset = if (value > 0) -32.5f else 65f
            val chartMarker = ChartMarker(
                    label = ColoredLabel("$value$degreesSymbol", pickColor(value)),
                    yOffset = yOffset
            )
            entry.setMarker(chartMarker)
        }
        setLabel(entries.first())
        setLabel(entries.last())
        setLabel(entries.first { entry -> entry.value == minTemp })
        setLabel(entries.first { entry -> entry.value == maxTemp })
    }

    /**
     * Zero counts as cold and gets the blue colour.
     */
    private fun pickColor(temperature: Float) =
            if (temperature > 0) styles.redColor else styles.blueColor

    /**
     * Resolves both theme temperature colours once per view.
     */
    class TemperatureColors(context: Context) {
        val redColor: Int = ContextCompat.getColor(context, R.color.theme_text_red_temperature)
        val blueColor: Int = ContextCompat.getColor(context, R.color.theme_text_blue_temperature)
    }
}
