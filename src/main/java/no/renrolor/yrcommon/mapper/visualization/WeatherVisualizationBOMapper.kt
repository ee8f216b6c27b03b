/*
 * Derives the weather animation state from a forecast and the day's celestial events. The first
 * short interval supplies precipitation, fog and cloud fraction, and every short interval becomes
 * one cloud entry. The sun curve comes from the Sun's elevation extremes, placed on the span from
 * the first interval's start to the last interval's end, with dates converted through the date
 * mapper and read as UTC epoch milliseconds.
 */
package no.renrolor.yrcommon.mapper.visualization

import java.time.LocalDateTime
import java.time.ZoneOffset

import javax.inject.Inject

import kotlin.math.abs

import no.renrolor.yr.domain.bo.common.PrecipitationPhaseBO
import no.renrolor.yr.domain.bo.weathervisualization.WeatherVisualizationBO
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yrcommon.mapper.DateCommonBOMapper

class WeatherVisualizationBOMapper @Inject constructor(
    private val dateMapper: DateCommonBOMapper
) {

    fun map(forecastDto: ForecastDto, celestialDto: CelestialEventsDto): WeatherVisualizationBO {
        // Requires at least one short interval; first() throws on an empty list.
        val firstInterval = forecastDto.shortIntervals.first()

        return WeatherVisualizationBO(
            precipitation = mapPrecipitation(firstInterval),
            celestial = mapCelestial(forecastDto, celestialDto),
            fog = firstInterval.cloudCover?.fog?.let { it.toFloat() / 100f } ?: 0f,
            cloudFraction = firstInterval.cloudCover?.value?.let { it.toFloat() / 100f } ?: 1f,
            clouds = mapClouds(forecastDto),
        )
    }

    private fun mapClouds(
        forecast: ForecastDto
    ): List<WeatherVisualizationBO.CloudInterval> {
        return forecast.shortIntervals.map { interval ->
            WeatherVisualizationBO.CloudInterval(
                low = interval.cloudCover?.low ?: 0,
                middle = interval.cloudCover?.middle ?: 0,
                high = interval.cloudCover?.high ?: 0,
                value = interval.cloudCover?.value ?: 0,
                precipitation = interval.precipitation?.value?.toInt() ?: 0,
                fog = interval.cloudCover?.fog ?: 0
            )
        }
    }

    private fun mapCelestial(forecast: ForecastDto, celestialEvents: CelestialEventsDto): WeatherVisualizationBO.Celestial {
        // An unparseable start or end date falls back to epoch 0.
        val start = dateMapper.convertToDateTime(forecast.shortIntervals.first().start)?.toInstant(ZoneOffset.UTC)?.toEpochMilli() ?: 0L
        val end = dateMapper.convertToDateTime(forecast.shortIntervals.last().end)?.toInstant(ZoneOffset.UTC)?.toEpochMilli() ?: 0L

        // Stays the current time when no Sun ElevationMax event with a value is found.
        var noon = LocalDateTime.now()
        var highestSun = 0f
        var sunRisePower = 0f

        celestialEvents.events.forEach { event ->
            if (event.body == "Sun") {
                // An ElevationMin is taken only while the stored value is still 0, clamped to at
                // least -50, so later minima are ignored once a non-zero one is stored.
                if (event.type == "ElevationMin" && sunRisePower == 0f) {
                    event.value?.let {
                        sunRisePower = if (it < -50f) -50f else it
                    }
                }
                // The maximum works the same way, clamped to at most 50, and its event time also
                // sets noon.
                if (event.type == "ElevationMax" && highestSun == 0f) {
                    event.value?.let {
                        highestSun = if (it > 50f) 50f else it
                        dateMapper.convertToDateTime(event.time)?.let { noon = it }
                    }
                }
            }
        }

        // Gives where noon falls within the forecast span as a fraction: a start at 0 h, an end at
        // 48 h and noon at 12 h give 0.25.
        val percentageThroughDay = (noon.toInstant(ZoneOffset.UTC).toEpochMilli() - start).toFloat() / (end - start)
        // Half the span from min to max, so a max of 40 and min of -20 give 30, and deltaToMaxPower is
        // 40 − 30 = 10.
        val sunIntensity = (highestSun - sunRisePower) / 2f
        return WeatherVisualizationBO.Celestial(
            amplitude = sunIntensity,
            centerLineY = highestSun - sunIntensity,
            offsetFraction = percentageThroughDay,
            itemCount = forecast.shortIntervals.size,
        )
    }

    private fun mapPrecipitation(interval: ForecastIntervalDto): WeatherVisualizationBO.Precipitation {
        return WeatherVisualizationBO.Precipitation(
            value = interval.precipitation?.value ?: 0f,
            phase =
                interval.symbol?.let {
                    // A missing symbol maps to NONE; otherwise each DTO phase maps to the phase of
                    // the same name.
                    when (it.precipitationPhase) {
                        PrecipitationPhase.NONE -> PrecipitationPhaseBO.NONE
                        PrecipitationPhase.SNOW -> PrecipitationPhaseBO.SNOW
                        PrecipitationPhase.RAIN -> PrecipitationPhaseBO.RAIN
                        PrecipitationPhase.SLEET -> PrecipitationPhaseBO.SLEET
                    }
                } ?: PrecipitationPhaseBO.NONE,
        )
    }
}
