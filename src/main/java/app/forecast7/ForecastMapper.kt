/*
 * Turns a forecast and its celestial events into one chart visualization object. toSummary takes
 * fog, cloud fraction and precipitation from the first short interval, maps every short interval
 * to a cloud entry, and has buildSunInfo fit a sun curve across the span of the short intervals.
 * The short interval list must not be empty, since first() and last() throw on an empty list.
 */
package app.forecast7

import app.chart.ChartMath
import app.forecast.model.PrecipitationPhase as PrecipitationPhase2
import app.weather.visualization.WeatherVisualizationBO
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.math.abs
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationPhase

class ForecastMapper {

    fun toSummary(
        forecastDto: ForecastDto,
        celestialDto: CelestialEventsDto,
    ): WeatherVisualizationBO {
        val intervalsBO = buildIntervals(forecastDto)
        val firstIntervalHourly = forecastDto.shortIntervals.first()
        val precipitation = buildPrecipitation(firstIntervalHourly)
        val celestial = buildSunInfo(forecastDto, celestialDto)
        // Fog percent is scaled to a 0–1 fraction, and missing fog counts as none, before
        // smoothing.
        val fogExponential = ChartMath.smooth(firstIntervalHourly.cloudCover?.fog?.div(100f) ?: 0f, .3f)

        // Missing cloud cover counts as fully overcast (1), unlike fog, which counts as none.
        return WeatherVisualizationBO(
            precipitation = precipitation,
            celestial = celestial,
            fog = fogExponential,
            cloudFraction = firstIntervalHourly.cloudCover?.value?.div(100f) ?: 1f,
            clouds = intervalsBO,
        )
    }

    private fun buildSunInfo(
        forecastDto: ForecastDto,
        celestialDto: CelestialEventsDto,
    ): WeatherVisualizationBO.Celestial {
        // The start of the first short interval and the end of the last give the time span for the
        // curve, and each falls back to 0 when toInstant yields null.
        val startOfDay =
            forecastDto.shortIntervals.first().start.toInstant()?.toEpochMilli() ?: 0L
        val endOfDay = forecastDto.shortIntervals.last().end.toInstant()?.toEpochMilli() ?: 0L
        // Zero doubles as "not yet set", so only the first valued sun ElevationMin and
        // ElevationMax events count, and an event whose real value is exactly 0 leaves the slot
        // open.
        var elevationMin = 0f
        var elevationMax = 0f
        // If no ElevationMax event carries a value, the peak stays at the current time.
        var sunPeak = LocalDateTime.now()

        for (event in celestialDto.events) {
            if (event.body == "Sun") {
                // Elevations are clamped into -50..50, so -70 becomes -50.
                if (event.type == "ElevationMin" && elevationMin == 0f) {
                    event.value?.let {
                        elevationMin = if (it < -50f) {
                            -50f
                        } else {
                            it
                        }
                    }
                }
                if (event.type == "ElevationMax" && elevationMax == 0f) {
                    event.value?.let {
                        elevationMax = if (it > 50f) {
                            50f
                        } else {
                            it
                        }
                        sunPeak = event.time.toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime()
                    }
                }
            }
        }
        // The peak is held as UTC wall time, so it is read back as UTC.
        val peakTimeMillis = sunPeak.toInstant(ZoneOffset.UTC).toEpochMilli()
        // This is where the peak falls within the span: with a span of 0..24 h and the peak at 12
        // h, the ratio is 0.5.
        val ratio = (peakTimeMillis - startOfDay).toFloat() / (endOfDay - startOfDay)
        val elevationMedian = (elevationMax - elevationMin) / 2f

        return WeatherVisualizationBO.Celestial(
            amplitude = elevationMedian,
            centerLineY = elevationMax - elevationMedian,
            offsetFraction = ratio,
            itemCount = forecastDto.shortIntervals.size,
        )
    }

    private fun buildIntervals(
        forecastDto: ForecastDto,
    ): List<WeatherVisualizationBO.CloudInterval> {
        // Each short interval becomes one entry, with missing cloud parts set to 0. Precipitation
        // is truncated by toInt, so 0.8 becomes 0.
        val intervalsBO = forecastDto.shortIntervals.map {
            WeatherVisualizationBO.CloudInterval(
                low = it.cloudCover?.low ?: 0,
                middle = it.cloudCover?.middle ?: 0,
                high = it.cloudCover?.high ?: 0,
                value = it.cloudCover?.value ?: 0,
                precipitation = it.precipitation?.value?.toInt() ?: 0,
                fog = it.cloudCover?.fog ?: 0,
            )
        }
        return intervalsBO
    }

    private fun buildPrecipitation(
        interval: ForecastIntervalDto,
    ): WeatherVisualizationBO.Precipitation {
        val precipitation = interval.precipitation?.value ?: 0f
        // A missing symbol maps to NONE.
        val precipitationPhase = interval.symbol?.let {
            when (it.precipitationPhase) {
                PrecipitationPhase.NONE -> PrecipitationPhase2.NONE
                PrecipitationPhase.RAIN -> PrecipitationPhase2.RAIN
                PrecipitationPhase.SNOW -> PrecipitationPhase2.SNOW
                PrecipitationPhase.SLEET -> PrecipitationPhase2.SLEET
            }
        } ?: PrecipitationPhase2.NONE
        return WeatherVisualizationBO.Precipitation(
            value = precipitation,
            phase = precipitationPhase,
        )
    }
}
