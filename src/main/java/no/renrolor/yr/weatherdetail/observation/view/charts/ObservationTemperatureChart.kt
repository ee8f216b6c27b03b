package no.renrolor.yr.weatherdetail.observation.view.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import chartview.BaseObservationChart
import com.github.mikephil.charting.charts.LineChart
import dates.DateParser
import display.ScreenInfo
import formatting.DateFormatter
import formatting.TemperatureFormatter
import java.time.LocalDateTime
import java.time.ZoneOffset
import l5.a_2
import l5.f_2
import l5.g_2
import m5.j_2
import m5.k_2
import m5.l_2
import n5.e_2
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ObservedTemperatureDto
import no.renrolor.yr.domain.dto.TemperatureObservationsDto
import o5.c_2
import q2.h_2

class ObservationTemperatureChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseObservationChart<TemperatureObservationsDto>(context, attrs, defStyleAttr) {

    private val marker = DotMarker(context, context.resources.getDimension(R.dimen.chart_dot_marker_size))
    private val blueColor = h_2.d(resources, R.color.theme_blue, context.theme)
    private val redColor = h_2.d(resources, R.color.theme_red, context.theme)
    private val textColor = h_2.d(resources, R.color.theme_text_detail, context.theme)
    private val gradientFill = l_2.b_2(
        blueColor,
        redColor,
        0f,
        0.1f,
        l_2.b_2.a_2.VERTICAL
    )
    /**
     * This one size is shared by both axes and the legend.
     */
    val mChartTextSize = 13f

    private fun styleChart(chart: LineChart) {
        chart.i()
        chart.setScaleEnabled(false)
        chart.y(0f, 0f, 0f, 4f)
        chart.setHardwareAccelerationEnabled(true)
        chart.setDrawBorders(false)
        chart.setDrawGridBackground(false)
        chart.setDescription(null)
        chart.setDrawMarkers(true)
        chart.setMarker(marker)

        val primaryTextColor: Int = h_2.d(chart.resources, R.color.theme_text_detail, chart.context.theme)

        // X
        val xAxis = chart.xAxis
        xAxis.h(primaryTextColor)
        xAxis.i(mChartTextSize)
        xAxis.Z(l5.h_2.a_2.BOTTOM)
        // Non-wide layouts keep 30 units of x-axis padding. Wide layouts use none.
        val paddingLeft = if (ScreenInfo.isWideLayout(chart.context)) 0f else 30f
        xAxis.Y(paddingLeft)
        xAxis.M(false)
        xAxis.L(false)
        xAxis.O(true)
        // X values are seconds, so 3600 * 3 = 10800.
        xAxis.N(3600f * 3f) // every three hours

        // Y
        chart.axisRight.g(false)

        val yAxis = chart.axisLeft
        yAxis.l0(false)
        yAxis.I()
        val degreeLimit = g_2(0f)
        degreeLimit.k(10f, 5f, 0f)
        degreeLimit.s(yAxis.t())
        degreeLimit.t(yAxis.v())
        yAxis.k(degreeLimit)
        yAxis.i(mChartTextSize)
        yAxis.h(primaryTextColor)
        yAxis.R(4, false)
        yAxis.L(false)
        yAxis.l0(true)
        yAxis.U(object : e_2() {
            override fun a(value: Float, axis: a_2?): String {
                // Only the label is converted. The plotted values stay in the unit the
                // observations arrive in.
                val converted = TemperatureFormatter.convert(chart.context, value)
                val template = (if ((axis?.I ?: 0.0f) < 3.5f) "%.1f" else "%.0f") + "°"
                return String.format(template, converted)
            }
        })

        // Legend
        val legend = chart.legend
        legend.h(primaryTextColor)
        legend.i(mChartTextSize)
        legend.I(l5.e_2.b_2.LEFT_TO_RIGHT)
        legend.K(l5.e_2.d_2.RIGHT)
        legend.L(l5.e_2.f_2.BOTTOM)

        val temperatureLegend = f_2()
        temperatureLegend.b = l5.e_2.c_2.LINE
        // The literal is larger than Int.MAX_VALUE, so it is a Long, and toInt() keeps its low 32
        // bits as the signed ARGB color.
        temperatureLegend.f = 2863311530.toInt() // translucent gray
        temperatureLegend.d = 3f
        temperatureLegend.c = 10f
        temperatureLegend.g = gradientFill
        temperatureLegend.a = chart.context.getString(R.string.temperature)

        legend.H(listOf(temperatureLegend))
    }

    private fun styleDataSet(dataSet: l_2) {
        dataSet.M0(gradientFill)
        dataSet.N0(l_2.c_2.CUBIC_BEZIER)
        dataSet.J0(0.15f)
        dataSet.A0(textColor)
        dataSet.s0(l5.e_2.c_2.LINE)
        dataSet.B0(true)

        if (dataSet.e0() < 2) {
            dataSet.K0(false)
            dataSet.L0(true)
            dataSet.I0(1.75f)
        } else {
            dataSet.L0(false)
        }

        dataSet.C0(false)
        dataSet.r0(false)
        dataSet.d0(false)
        dataSet.E0(1.6f)
    }

    private fun showObservation(observation: ObservedTemperatureDto) {
        val dateTime = DateParser.parse(observation.time)
        val date = DateFormatter.formatDateTime(context, dateTime)
        val titleString = String.format("%s %s", getContext().getString(R.string.temperature), date)
        setTitle(titleString)
        setSubtitle("", android.view.View.INVISIBLE)
        setPrimaryDetail(0)
        setSecondaryDetail(0)

        val observedValue = observation.value
        // A null value clears the text, but the title still shows the observation time.
        if (observedValue != null) {
            val value = observedValue.toFloat()
            val temperatureString = String.format("%.1f°", TemperatureFormatter.convert(context, value))
            // The text color follows the converted temperature, matching the color the marker
            // uses.
            setValue(temperatureString,
                h_2.d(
                    resources,
                    TemperatureFormatter.colorResource(TemperatureFormatter.convert(context, value), context),
                    getContext().theme))
        } else {
            setValueText("")
        }
    }

    private fun buildDataSet(startObservation: ObservedTemperatureDto, observations: List<ObservedTemperatureDto>): l_2 {
        val values = mutableListOf<j_2>()
        // X values are seconds since the first interval's time, in UTC. For example, a start at
        // 12:00 and a reading at 15:00 give 10800. If the start time can't be parsed, the origin
        // is 0 and x becomes absolute epoch seconds.
        val origin = DateParser.parse(startObservation.time)?.toEpochSecond(ZoneOffset.UTC)?.toFloat() ?: 0f
        observations
            .filter { it.time != null && it.value != null }
            .forEach { observation ->
                val time = observation.time!!
                val value = observation.value!!.toFloat()
                val timeInSeconds = DateParser.parse(time)?.toEpochSecond(ZoneOffset.UTC)?.toFloat() ?: 0f
                val timeSinceStart = (timeInSeconds - origin)

                values.add(j_2(timeSinceStart, value, observation))
            }
        // Entries are ordered by f() so each group plots in one direction, even if the input is
        // unordered.
        if (values.size > 1) {
            values.sortBy { it.f() }
        }
        return l_2(values, context.getString(R.string.temperature))
    }

    /**
     * Any interval missing a value or time ends the current group, so the chart shows a gap
     * instead of bridging missing readings. For example, [a, b, missing, missing, c] becomes [[a,
     * b], [c]]. The empty groups left by consecutive gaps are dropped, and null intervals give an
     * empty list.
     */
    private fun splitIntervals(observations: TemperatureObservationsDto): List<List<ObservedTemperatureDto>> {
        val groups = mutableListOf<MutableList<ObservedTemperatureDto>>()
        groups.add(mutableListOf())
        observations.intervals?.forEach { interval ->
            if (interval.value != null && interval.time != null) {
                groups.last().add(interval)
            } else {
                groups.add(mutableListOf())
            }
        }

        return groups.filter { it.isNotEmpty() }
    }

    override fun showTemperatures(observations: TemperatureObservationsDto?) {
        findViewById<LineChart>(R.id.temperatureChart).h()
        findViewById<LineChart>(R.id.temperatureChart).x()

        if (observations == null) {
            showEmpty()
            return
        }

        val startObservation = observations.intervals?.firstOrNull() ?: run {
            showEmpty()
            return
        }

        val intervals = observations.intervals
        val startTime = DateParser.parse(startObservation.time)
        // This reverses the offset used in buildDataSet, so both must take the same origin: the
        // first interval's time, even when that interval has no value.
        val valueFormatter = object : e_2() {
            override fun a(value: Float, axis: a_2?): String {
                val dateTime = LocalDateTime.ofEpochSecond(
                    (startTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L) + value.toLong(),
                    0,
                    ZoneOffset.UTC
                )
                return DateFormatter.formatTime(context, dateTime)
            }
        }
        findViewById<LineChart>(R.id.temperatureChart).xAxis.U(valueFormatter)

        if (intervals == null) {
            showEmpty()
            return
        }

        // The header shows the latest interval that has a value, even if it has no time.
        val lastObservation = intervals.lastOrNull { it.value != null }
        if (lastObservation != null) {
            showObservation(lastObservation)
        }

        val data = k_2()
        splitIntervals(observations).forEach { dataPoints ->
            val dataSet = buildDataSet(startObservation, dataPoints)
            styleDataSet(dataSet)
            data.a(dataSet)
        }

        // Styling runs on every update, just before the new data is set.
        styleChart(findViewById<LineChart>(R.id.temperatureChart))
        findViewById<LineChart>(R.id.temperatureChart).setData(data)
        findViewById<LineChart>(R.id.temperatureChart).x()
        showContent()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<LineChart>(R.id.temperatureChart).setOnChartValueSelectedListener(
            object : r5.d_2 {
                // Only entries that carry an ObservedTemperatureDto update the header. Any other
                // entry is ignored.
                override fun a(entry: j_2?, highlight: c_2?) {
                    (entry?.a() as? ObservedTemperatureDto)?.also { observation ->
                        showObservation(observation)
                    }
                }

                // Shows the observation attached to the entry at index e0() - 1 of the set at
                // index g() - 1.
                override fun b() {
                    val lineData = findViewById<LineChart>(R.id.temperatureChart).data
                    val lastDataSet = lineData.f(lineData.g() - 1)
                    val lastEntry = lastDataSet.C(lastDataSet.e0() - 1)
                    (lastEntry.a() as? ObservedTemperatureDto)?.also { observation ->
                        showObservation(observation)
                    }
                }
            }
        )
    }

    override fun getContentId(): Int = R.layout.layout_observation_temperature_chart

    class DotMarker(private val context: Context, private val radius: Float) : l5.d_2 {

        private val paint = Paint().apply {
            isAntiAlias = true
            color = Color.GREEN
        }

        /**
         * The dot is drawn with whatever color b() set most recently. Green is only the starting
         * color.
         */
        override fun a(c: Canvas?, posX: Float, posY: Float) {
            c?.drawCircle(posX, posY, radius, paint)
        }

        override fun b(e: j_2?, h: c_2?) {
            // A null entry counts as 0 before conversion.
            val temperature = TemperatureFormatter.convert(context, e?.c() ?: 0f)
            val color = h_2.d(context.resources, TemperatureFormatter.colorResource(temperature, context), context.theme)
            paint.color = color
        }
    }
}
