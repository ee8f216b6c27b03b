/*
 * Checks that SubSeasonalForecastMapper turns a sub-seasonal forecast into sections of day rows.
 * The helpers build DTOs, the shared mapper maps them with fixed units, and the tests read the
 * resulting ForecastState. Because every looked-up string comes back as its key name with its
 * arguments, the headers show exactly which text and which numbers the mapper asked for. The tests
 * share only the mapper and the unit setting, so they need no order.
 */
package forecast.subseasonal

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
import forecast.ForecastState
import java.time.ZoneId
import java.time.ZonedDateTime
import no.renrolor.yr.domain.dto.StatusCodeDto
import no.renrolor.yr.domain.dto.StatusDto
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalDayIntervalDto
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalSevenDayIntervalDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import strings.StringKey

/** The 21-day forecast rules: days grouped into weeks ending on Sunday, one temperature scale for all days. */
class SubSeasonalForecastMapperTest {

    /** Strings as "Key(arg,...)", so the test reads which text the mapper asked for. */
    private val strings = object : StringProvider {
        override fun isReady() = true
        // Joins the arguments with commas after the key's name, e.g. WeekNumber with 51 gives
        // WeekNumber(51), the form the header assertion matches.
        override fun getFormattedString(stringsBO: StringKey, vararg formatArgs: Any) =
            "${stringsBO.name}(${formatArgs.joinToString(",")})"
        override fun getStringByIdentifier(identifier: String) = identifier
        override fun setLanguage(languageCode: String) {}
    }

    /**
     * Every formatter wraps the same echoing provider, so any text they look up also comes back as
     * a key name with its arguments.
     */
    private val mapper = SubSeasonalForecastMapper(
        DateFormatter(strings), TimeFormatter(IntervalFormatter(strings), strings),
        TemperatureFormatter(strings), PrecipitationFormatter(strings), strings,
    )

    /**
     * Takes the first entry of several unit enums, so nothing here relies on which temperature,
     * distance or hour unit that is; the assertions check only counts, labels and bar positions.
     */
    private val units = CategoryUnitSetting(
        TemperatureUnit.entries.first(), WindUnit.MetersPerSecond, PrecipitationUnit.Millimeter,
        DistanceUnit.entries.first(), HourFormat.entries.first(), true,
    )

    /**
     * The constructor gets max, max - 1 and max + 1, then min, min - 1 and min + 1, followed by
     * fixed numbers; only time, min and max vary between the tests.
     */
    private fun day(time: ZonedDateTime, min: Float, max: Float) = SubSeasonalDayIntervalDto(
        time, max, max - 1, max + 1, min, min - 1, min + 1, 0f, 0f, 1f, 2f, 3f, 0f, 40f, 10f,
    )

    /**
     * Puts all days in one seven-day interval whatever their count, so any split into weeks in the
     * result is the mapper's own; the three week numbers feed the three section headers.
     */
    private fun forecast(days: List<SubSeasonalDayIntervalDto>, code: StatusCodeDto = StatusCodeDto.Ok) =
        SubSeasonalForecastDto(
            StatusDto(code, null),
            listOf(SubSeasonalSevenDayIntervalDto(days.first().time, days.last().time, days)),
            weekNumbers = listOf(51, 52, 1),
            updated = ZonedDateTime.now(ZoneId.of("Europe/Oslo")),
        )

    @Test
    fun daysAreGroupedIntoWeeksEndingOnSunday() {
        // Thursday 17 December 2026 and the 12 days after: Thu-Sun, Mon-Sun, Mon-Tue
        val thursday = ZonedDateTime.of(2026, 12, 17, 12, 0, 0, 0, ZoneId.of("Europe/Oslo"))
        // Day i has min -2 + i and max 3 + i, so the scale runs from the first day's -2 to the
        // last day's 15 (i = 12).
        val days = (0L until 13L).map { day(thursday.plusDays(it), min = -2f + it, max = 3f + it) }

        val state = mapper.mapForecast(forecast(days), units) as ForecastState.WeldeRio

        // Thursday to Sunday gives 4 days, the next full week 7 and the remaining Monday and
        // Tuesday 2, for 13 in all.
        assertEquals(listOf(4, 7, 2), state.sections.map { it.dayIntervals.size })
        assertEquals(listOf("WeekNumber(51)", "WeekNumber(52)", "WeekNumber(1)"), state.sections.map { it.header })
        assertEquals("17", state.sections[0].dayIntervals[0].dayOfMonth)
        // Index 2 of the first section is the Saturday, the third day after Thursday and Friday.
        assertTrue(state.sections[0].dayIntervals[2].isWeekend)
        // One scale for all days: the coldest minimum starts at 0 and the warmest maximum ends at 1.
        val all = state.sections.flatMap { it.dayIntervals }.map { it.temperature }
        assertEquals(0f, all.first().xOffsetExpected, 1e-4f)
        assertEquals(1f, all.last().xOffsetExpected + all.last().percentageWidthExpected, 1e-4f)
    }

    @Test
    fun fractionalTemperaturesKeepTheBarsOnTheSharedScale() {
        val now = ZonedDateTime.now(ZoneId.of("Europe/Oslo"))
        // The bounds -3.6 and 10.6 are not whole numbers, yet the first bar must still start at 0
        // and the last must end at 1 within 1e-4.
        val state = mapper.mapForecast(forecast(listOf(day(now, -3.6f, 1.4f), day(now.plusDays(1), 0.2f, 10.6f))), units) as ForecastState.WeldeRio
        val all = state.sections.flatMap { it.dayIntervals }.map { it.temperature }
        assertEquals(0f, all.first().xOffsetExpected, 1e-4f)
        assertEquals(1f, all.last().xOffsetExpected + all.last().percentageWidthExpected, 1e-4f)
    }

    @Test
    fun unavailableForecastGivesNoForecast() {
        val now = ZonedDateTime.now(ZoneId.of("Europe/Oslo"))
        // Only the status code differs from a usable forecast, and assertSame requires the
        // NoForecast object itself rather than an equal value.
        assertSame(ForecastState.NoForecast, mapper.mapForecast(forecast(listOf(day(now, 0f, 1f)), StatusCodeDto.Unavailable), units))
    }
}
