/*
 * Drives LocationForecastMapper (the ten-day table) and ForecastMapper (the graph) with real
 * formatters over a stub StringProvider, so results depend only on interval times and values. Each
 * test builds hourly and six-hourly interval lists from 15 Dec 12:00 in Europe/Oslo. It passes
 * them as a ForecastDto's short and long lists and checks the grouping, counts and axis ranges
 * that come out. For the table, the list of day-of-year numbers passed to createForecast decides
 * which days are expanded.
 */
package app.forecast.mapper

import app.core.StringProvider
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.units.DateFormatter
import app.units.IntervalFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import java.time.ZoneId
import java.time.ZonedDateTime
import location.LocationId
import mapping.symbol.SymbolTextMapper
import no.renrolor.yr.domain.dto.FeelsLikeDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.PressureDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.SymbolDto
import no.renrolor.yr.domain.dto.TemperatureDto
import no.renrolor.yr.domain.dto.WindDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import strings.StringKey
import tendays.TenDaysIntent
import ui.state.UiState

/** The ten-day table (intervals grouped by day, expanding a day) and the graph data, through the forecast tab's mappers. */
class TenDayTableAndGraphTest {

    /**
     * The stub returns the key's name with its arguments in brackets, so a key with arguments 3
     * and 4 gives "NAME(3,4)". Identifiers come back unchanged, and it always reports ready.
     */
    private val strings = object : StringProvider {
        override fun isReady() = true
        override fun getFormattedString(stringsBO: StringKey, vararg formatArgs: Any) =
            "${stringsBO.name}(${formatArgs.joinToString(",")})"
        override fun getStringByIdentifier(identifier: String) = identifier
        override fun setLanguage(languageCode: String) {}
    }
    private val intervals = IntervalFormatter(strings)
    private val time = TimeFormatter(intervals, strings)
    /**
     * Celsius, metres per second and millimetres. Distance and hour format take each enum's first
     * entry.
     */
    private val units = CategoryUnitSetting(
        TemperatureUnit.Celsius, WindUnit.MetersPerSecond, PrecipitationUnit.Millimeter,
        DistanceUnit.entries.first(), HourFormat.entries.first(), true,
    )
    private val zone = ZoneId.of("Europe/Oslo")
    private val noon15 = ZonedDateTime.of(2026, 12, 15, 12, 0, 0, 0, zone)

    /**
     * Symbol 3, wind from 180 degrees at the given speed, and a feels-like equal to the
     * temperature. Precipitation and pressure stay unset unless copied in.
     */
    private fun interval(start: ZonedDateTime, hours: Long, temp: Float = 2f, wind: Float = 3f) = ForecastIntervalDto(
        start = start, end = start.plusHours(hours), symbol = SymbolDto(no = 3), temperature = TemperatureDto(value = temp),
        wind = WindDto(direction = 180f, speed = wind), feelsLike = FeelsLikeDto(temp),
    )

    private fun mapper() = LocationForecastMapper(
        strings, intervals, DateFormatter(strings), time, TemperatureFormatter(strings),
        WindFormatter(strings), PrecipitationFormatter(strings), SymbolTextMapper(strings),
    )

    @Test
    fun tableGroupsIntervalsByDayAndAnExpandedDayShowsItsHours() {
        // Hourly from 15 Dec 12:00 to 16 Dec 05:00; six-hourly from 15 Dec 12:00 to 18 Dec 18:00
        val short = (0L until 18L).map { interval(noon15.plusHours(it), 1) }
        // Two intervals fall on 15 Dec (12:00, 18:00), then four on each of 16, 17 and 18 Dec.
        // That makes the four days asserted below.
        val long = (0L until 14L).map { interval(noon15.plusHours(6 * it), 6) }
        val mapper = mapper()
        // Only 16 Dec is expanded, named by its day of year.
        val dec16 = noon15.plusDays(1).dayOfYear

        val table = mapper.createForecast(LocationId("1-72837"), ForecastDto("", "", null, short, long), null, listOf(dec16), units).data

        val days = table.forecastDayIntervals
        assertEquals(4, days.size)
        // A collapsed day lists its six-hour intervals and offers to expand
        assertEquals(2, days[0].intervals.size)
        assertNull(days[0].notationHeaderItem)
        assertEquals(TenDaysIntent.Expand(noon15.dayOfYear), days[0].intent)
        // The expanded day: its six hours, then the six-hour intervals after the last hour; it offers to collapse
        assertEquals(6 + 3, days[1].intervals.size)
        assertNotNull(days[1].notationHeaderItem)
        assertEquals(TenDaysIntent.Collapse(dec16), days[1].intent)
        assertTrue(days[1].dayFooterItem.isExpanded)
        // 17 and 18 Dec stay collapsed with their four six-hour intervals each.
        assertEquals(listOf(4, 4), days.drop(2).map { it.intervals.size })
    }

    @Test
    fun anExpandedDayListsNoSixHourIntervalItsHoursCover() {
        // Hourly 15 Dec 12:00 to 23:00; six-hourly 15 Dec 12:00 and 18:00, both covered by the hours
        val short = (0L until 12L).map { interval(noon15.plusHours(it), 1) }
        // Both six-hour intervals (12:00 to 18:00 and 18:00 to 24:00) lie inside the hourly span
        // of 12:00 to 24:00.
        val long = (0L until 2L).map { interval(noon15.plusHours(6 * it), 6) }
        val mapper = mapper()

        val table = mapper.createForecast(LocationId("1-72837"), ForecastDto("", "", null, short, long), null, listOf(noon15.dayOfYear), units).data

        // single() also checks that there is just one day. Twelve entries means the hours alone.
        assertEquals(12, table.forecastDayIntervals.single().intervals.size)
    }

    @Test
    fun graphJoinsHoursAndLaterSixHourIntervalsAndScalesTheCharts() {
        // Hourly 15 Dec 20:00 to 16 Dec 01:00 (ends 02:00); six-hourly from 15 Dec 18:00: those from 02:00 on are kept
        val short = (0L until 6L).map { interval(noon15.plusHours(8 + it), 1, temp = -3f + it, wind = 2f + it) }
        // Six-hour starts run from 15 Dec 18:00 to 17 Dec 18:00. The 18:00 and 00:00 ones start
        // before the hours end at 02:00 and are dropped, which leaves seven.
        val long = (0L until 9L).map { interval(noon15.plusHours(6 + 6 * it), 6, temp = 4f + it, wind = 5f) }
        val mapper = ForecastMapper(
            DateFormatter(strings), time, SymbolTextMapper(strings), TemperatureFormatter(strings),
            PrecipitationFormatter(strings), WindFormatter(strings), strings,
        )

        val graph = (mapper.mapForecast(ForecastDto("", "", null, short, long), units) as UiState.Success).data

        assertEquals(6, graph.intervalsData.shortIntervalsAmount)
        assertEquals(7, graph.intervalsData.longIntervalsAmount)
        // The hours 20:00 to 23:00 take indices 0 to 3, and 16 Dec 00:00 takes 4. Index 5 is
        // 01:00, indices 6 to 8 hold 06:00, 12:00 and 18:00, and 17 Dec 00:00 lands on 9.
        assertEquals(listOf(0, 4, 9), graph.intervalsData.newDayIndices)
        // There is one header per joined interval: 6 + 7 = 13.
        assertEquals(13, graph.dayHeaders.size)
        // The hours come before the six-hour intervals, so distinct() gives false, then true.
        assertEquals(listOf(false, true), graph.hourHeaders.map { it.isLongInterval }.distinct())
        val temperature = graph.temperatureChartData
        assertEquals(13, temperature.temperatureValues.size)
        // Temperatures run from -3 in the first hour up to 12 in the last kept interval (4 + 8).
        assertTrue(temperature.yAxis.min <= -3f && temperature.yAxis.max >= 10f)
        val wind = graph.windChartData!!
        assertEquals(13, wind.windIntervals.size)
        // Hourly wind rises from 2 to 7 and six-hour wind is 5, so the peak is 7.
        assertTrue(wind.yAxis.max >= 7f)
        // No precipitation or pressure in the forecast: no such charts
        assertNull(graph.precipitationChartData)
        assertNull(graph.pressureChartData)
    }

    @Test
    fun precipitationPressureAndSymbolSeriesStayIntervalAlignedAndScaleToTheirPeaks() {
        // Five hours: dry, rain 1.2 (up to 4.5), no data, rain 0.5 with no max, dry; pressure missing in the third hour
        val rain = listOf(PrecipitationDto(), PrecipitationDto(0.4f, 4.5f, 1.2f), null, PrecipitationDto(value = 0.5f), PrecipitationDto())
        val pressure = listOf(1012, 1008, null, 1021, 1015)
        // Symbols: the sun, moon and polar-night variants pick the d, n and m icons; no variant, none; no symbol, the empty one
        val symbols = listOf(SymbolDto(no = 1, _variant = "Sun"), SymbolDto(no = 3, _variant = "moon"), SymbolDto(no = 2, _variant = "PolarNight"), SymbolDto(no = 9), null)
        // Each of the five hours copies in its precipitation, its pressure (wrapped in PressureDto
        // when present) and its symbol.
        val short = (0..4).map {
            interval(noon15.plusHours(it.toLong()), 1).copy(precipitation = rain[it], pressure = pressure[it]?.let(::PressureDto), symbol = symbols[it])
        }
        val mapper = ForecastMapper(
            DateFormatter(strings), time, SymbolTextMapper(strings), TemperatureFormatter(strings),
            PrecipitationFormatter(strings), WindFormatter(strings), strings,
        )

        // With an empty long list, the graph is built from the five hours alone.
        val graph = (mapper.mapForecast(ForecastDto("", "", null, short, emptyList()), units) as UiState.Success).data
        // Fewer than five intervals make no graph
        assertTrue(mapper.mapForecast(ForecastDto("", "", null, short.take(4), emptyList()), units) is UiState.Error)

        val precipitation = graph.precipitationChartData!!
        // Both a null precipitation and a default PrecipitationDto give 0, so the series keeps one
        // entry per interval.
        assertEquals(listOf(0f, 1.2f, 0f, 0.5f, 0f), precipitation.precipitationIntervals.map { it.precipitationValue })
        // A missing max gives 0, even in the hour whose value is 0.5.
        assertEquals(listOf(0f, 4.5f, 0f, 0f, 0f), precipitation.precipitationIntervals.map { it.precipitationMaxValue })
        // The axis reaches the highest of value and max, from zero
        assertTrue(precipitation.yAxis.toString(), precipitation.yAxis.min <= 0f && precipitation.yAxis.max >= 4.5f)
        // Symbol numbers are zero-padded to two digits. The variant matches regardless of case
        // ("Sun", "moon"), and a null symbol gives an empty name.
        assertEquals(listOf("01d", "03n", "02m", "09", ""), graph.weatherSymbols.map { it.name })
        val pressures = graph.pressureChartData!!
        // Unlike precipitation, a missing pressure stays null, so the gap lines up with its
        // interval.
        assertEquals(listOf(1012f, 1008f, null, 1021f, 1015f), pressures.pressureValues)
        // The values span 1008 to 1021. The axis must start between 1000 and 1005 and reach at
        // least 1024.
        assertTrue(pressures.yAxis.toString(), pressures.yAxis.min in 1000f..1005f && pressures.yAxis.max >= 1024f)
    }
}
