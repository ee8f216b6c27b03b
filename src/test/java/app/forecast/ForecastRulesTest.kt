/*
 * Checks three parts of the forecast pipeline with hand-built DTOs. These are
 * ForecastIntervalFilter removing ended intervals, NowcastMerger folding nowcast points into
 * hourly intervals, and computeAxis choosing a graph range. Two small builders fill in only the
 * fields these checks read. Each test makes its own objects, so the tests share no mutable state.
 */
package app.forecast

import chart.computeAxis
import java.time.ZoneId
import java.time.ZonedDateTime
import no.renrolor.yr.domain.dto.FeelsLikeDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.NowcastPointDto
import no.renrolor.yr.domain.dto.NowcastPrecipitationDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yr.domain.dto.SymbolDto
import no.renrolor.yr.domain.dto.TemperatureDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the forecast tab rests on: interval filtering, nowcast precipitation sums and graph scaling. */
class ForecastRulesTest {

    private val zone = ZoneId.of("Europe/Oslo")

    /**
     * Intervals have symbol 1 and a feels-like equal to the temperature. Precipitation is null
     * unless one is given.
     */
    private fun interval(start: ZonedDateTime, hours: Long = 1, temp: Float = 5f, precip: PrecipitationDto? = null) =
        ForecastIntervalDto(
            start = start, end = start.plusHours(hours), symbol = SymbolDto(no = 1),
            precipitation = precip, temperature = TemperatureDto(value = temp), feelsLike = FeelsLikeDto(temp),
        )

    private fun forecast(short: List<ForecastIntervalDto>, long: List<ForecastIntervalDto> = emptyList()) =
        ForecastDto(created = "", update = "", uv = null, shortIntervals = short, longIntervals = long)

    @Test
    fun endedIntervalsAreDroppedFromBothLists() {
        // Truncating to the hour puts "current" in the present hour, so it has not ended yet.
        // "ended" started three hours earlier and finished two hours ago.
        val hour = ZonedDateTime.now(zone).withMinute(0).withSecond(0).withNano(0)
        val ended = interval(hour.minusHours(3))
        val current = interval(hour)
        val future = interval(hour.plusHours(6), hours = 6)
        // The long list's first interval started twelve hours back and lasted six, so it ended six
        // hours ago. Only future survives there.
        val filtered = ForecastIntervalFilter().withoutEndedIntervals(
            forecast(listOf(ended, current), listOf(interval(hour.minusHours(12), hours = 6), future))
        )
        assertEquals(listOf(current), filtered.shortIntervals)
        assertEquals(listOf(future), filtered.longIntervals)
    }

    @Test
    fun nowcastPointsAreAveragedPerHourWithPhaseFromTemperature() {
        // A fixed date makes the minute offsets land in known hours, unlike the now-based test
        // above.
        val hour = ZonedDateTime.of(2026, 12, 15, 10, 0, 0, 0, zone)
        val cold = interval(hour, temp = -5f)
        val dry = interval(hour.plusHours(1), temp = 8f, precip = PrecipitationDto(value = 1.5f))
        val untouched = interval(hour.plusHours(2), temp = 8f, precip = PrecipitationDto(value = 0.7f))
        // Points at 10:05 and 10:35 fall in the 10:00 hour and the one at 11:05 in the 11:00 hour.
        // None reaches the 12:00 interval.
        val nowcast = NowcastDto(
            created = "", update = "", radarIsDown = false,
            points = listOf(
                NowcastPointDto(hour.plusMinutes(5), NowcastPrecipitationDto(0.2f)),
                NowcastPointDto(hour.plusMinutes(35), NowcastPrecipitationDto(0.6f)),
                NowcastPointDto(hour.plusMinutes(65), NowcastPrecipitationDto(0f)),
            )
        )
        val merged = NowcastMerger().mergeNowcast(forecast(listOf(cold, dry, untouched)), nowcast).shortIntervals

        // (0.2 + 0.6) / 2 = 0.4. The min and max come from the same two points.
        assertEquals(0.4f, merged[0].precipitation!!.value, 1e-5f)
        assertEquals(0.2f, merged[0].precipitation!!.min, 1e-5f)
        assertEquals(0.6f, merged[0].precipitation!!.max, 1e-5f)
        // At -5 degrees the phase becomes snow and the symbol number changes from 1 to 13.
        assertEquals(PrecipitationPhase.SNOW, merged[0].symbol!!.precipitationPhase)
        assertEquals(13, merged[0].symbol!!.no)
        // An hour whose nowcast averages 0 clears the precipitation; an hour without nowcast points is left as it was.
        assertNull(merged[1].precipitation)
        assertEquals(0.7f, merged[2].precipitation!!.value, 1e-5f)
    }

    @Test
    fun nowcastMergeLeavesTheSourceForecastAsItWas() {
        val hour = ZonedDateTime.of(2026, 12, 15, 10, 0, 0, 0, zone)
        val wet = interval(hour, precip = PrecipitationDto(value = 1.5f))
        val nowcast = NowcastDto(
            created = "", update = "", radarIsDown = false,
            points = listOf(NowcastPointDto(hour.plusMinutes(5), NowcastPrecipitationDto(0.4f)))
        )
        val merged = NowcastMerger().mergeNowcast(forecast(listOf(wet)), nowcast).shortIntervals

        assertEquals(0.4f, merged[0].precipitation!!.value, 1e-5f)
        // The source interval still holds 1.5 after the merge, so mergeNowcast returns new
        // intervals and leaves its input as it was.
        assertEquals(1.5f, wet.precipitation!!.value, 1e-5f)
    }

    @Test
    fun graphAxisCoversTheDataWithEvenSteps() {
        // Only properties are checked, not exact values. Any axis that covers -3.4 to 11.2 with 3
        // to 6 labels and a whole number of steps passes.
        val axis = computeAxis(minYlabelCount = 3, maxYlabelCount = 6, minDataSetValue = -3.4f, maxDataSetValue = 11.2f)
        assertTrue("min ${axis.min} covers -3.4", axis.min <= -3.4f)
        assertTrue("max ${axis.max} covers 11.2", axis.max >= 11.2f)
        assertTrue("step ${axis.step} > 0", axis.step > 0f)
        assertTrue("labels ${axis.stepCount}", axis.stepCount in 3..6)
        // A remainder of zero, within 1e-4, means the span is a whole multiple of the step.
        assertEquals(0f, (axis.max - axis.min) % axis.step, 1e-4f)
    }
}
