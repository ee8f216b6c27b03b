/*
 * Merges nowcast precipitation into a forecast's short intervals. generateIntensityAggregate
 * groups nowcast points by the hour they fall in, keeping sum, minimum, maximum and count.
 * addNowCastToForecast then looks up each short interval's start hour in that map. On a hit it
 * either replaces the interval's precipitation, with a temperature-derived phase and symbol, or
 * clears it. Intervals with no matching hour pass through unchanged, and a copy of the forecast is
 * returned.
 */
package no.renrolor.yrcommon.repository.forecast

import java.time.LocalDateTime

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

class AddNowCastPrecipitationToForecastUtil @Inject constructor() {

    companion object {
        // Truncates the time to the start of its hour, used as the aggregation key
        private fun getTimeWithOnlyHour(time: LocalDateTime?): LocalDateTime? =
            time?.withMinute(0)?.withSecond(0)?.withNano(0)

        /**
         * Above 2 gives rain, -2 to 2 inclusive gives sleet, and below -2 gives snow. For example,
         * 2.0 gives sleet, 2.1 gives rain and -2.5 gives snow. NONE is never returned.
         */
        public fun getPrecipitationPhase(interval: ForecastIntervalDto): PrecipitationPhase {
            val temperature = interval.temperature.value
            return if (temperature > 2) {
                PrecipitationPhase.RAIN
            } else if (temperature >= -2) {
                PrecipitationPhase.SLEET
            } else {
                PrecipitationPhase.SNOW
            }
        }

        public fun precipitationFromNowcast(
            interval: ForecastIntervalDto,
            intensityAggregate: IntensityAggregate
        ): PrecipitationDto {
            // When the interval already has precipitation, a copy of it is modified and
            // returned.
            val prec = interval.precipitation?.copy() ?: PrecipitationDto()
            // Equal min and max means every point in the hour had the same intensity, so no range
            // is shown. For example, min = max = 1.2 gives min 0, max 0 and value 1.2.
            if (intensityAggregate.minPrecipitation == intensityAggregate.maxPrecipitation) {
                prec.min = 0f
                prec.max = 0f
            } else {
                prec.min = intensityAggregate.minPrecipitation
                prec.max = intensityAggregate.maxPrecipitation
            }

            // The value is the mean intensity over the hour's points.
            prec.value = intensityAggregate.precipitation()
            return prec
        }

        /**
         * The returned map is keyed by the start of each hour. A null points list yields an empty
         * map.
         */
        public fun generateIntensityAggregate(nowcastDto: NowcastDto): HashMap<LocalDateTime, IntensityAggregate> {
            val aggregate = HashMap<LocalDateTime, IntensityAggregate>()
            nowcastDto.points?.forEach { point ->
                val intensity = point.precipitation.intensity
                val time = DateUtil.convertToDateTime(point.time)
                val normalizedKey = getTimeWithOnlyHour(time)
                // Points whose time does not convert are skipped.
                if (normalizedKey != null) {
                    // The first point of an hour seeds min and max with its own intensity.
                    // Otherwise min would stay at the default 0.
                    val current = aggregate[normalizedKey] ?: IntensityAggregate().also { agg ->
                        agg.minPrecipitation = intensity
                        agg.maxPrecipitation = intensity
                    }

                    // For example, points of 0.5, 1.0 and 1.5 within 14:00–14:59 give combined
                    // 3.0, min 0.5, max 1.5, count 3 and mean 1.0.
                    current.combinedIntensity += intensity
                    current.minPrecipitation = min(intensity, current.minPrecipitation)
                    current.maxPrecipitation = max(intensity, current.maxPrecipitation)
                    current.numberOfPoints += 1

                    aggregate[normalizedKey] = current
                }
            }
            return aggregate
        }

        public fun getSymbolNumber(phase: PrecipitationPhase): Int? {
            return when (phase) {
                PrecipitationPhase.NONE -> {
                    null
                }
                PrecipitationPhase.RAIN -> {
                    9
                }
                PrecipitationPhase.SLEET -> {
                    12
                }
                PrecipitationPhase.SNOW -> {
                    13
                }
            }
        }
    }

    public class IntensityAggregate {
        public var combinedIntensity = 0f
        public var minPrecipitation = 0f
        public var maxPrecipitation = 0f
        public var numberOfPoints = 0
        /**
         * With numberOfPoints 0 the float division gives NaN. Aggregates built by
         * generateIntensityAggregate always hold at least one point.
         */
        public fun precipitation(): Float {
            return combinedIntensity / numberOfPoints
        }
    }


    fun addNowCastToForecast(forecastDto: ForecastDto, nowcastDto: NowcastDto): ForecastDto {
        val aggregate = generateIntensityAggregate(nowcastDto)
        val forecastIntervalList = ArrayList<ForecastIntervalDto>()
        forecastDto.shortIntervals.forEach {
            var updatedFi = it
            val time = DateUtil.convertToDateTime(it.start)
            val normalizedKey = getTimeWithOnlyHour(time)
            // A null key finds nothing, since only non-null keys are stored, so such intervals are
            // kept as they are.
            val aggregateForTime = aggregate.get(normalizedKey)
            if (aggregateForTime != null) {
                // A mean of 0 means the nowcast has no precipitation for that hour, so the
                // interval's precipitation is cleared.
                if (aggregateForTime.precipitation() > 0f) {
                    val precipitation = precipitationFromNowcast(it, aggregateForTime)
                    val phase = getPrecipitationPhase(it)
                    val symbolNumber = getSymbolNumber(phase) ?: (it.symbol?.no) ?: 0
                    // If the interval has no symbol, updatedSymbol is null and the updated
                    // interval has no symbol.
                    val updatedSymbol = it.symbol?.copy(no = symbolNumber, _precipitationPhase = phase.phase)
                    updatedFi = it.copy(precipitation = precipitation, symbol = updatedSymbol)
                } else {
                    updatedFi = it.copy(precipitation = null)
                }
            }

            forecastIntervalList.add(updatedFi)
        }
        // Intervals keep their original order, and all other forecast fields are carried over by
        // copy.
        return forecastDto.copy(shortIntervals = forecastIntervalList)
    }
}
