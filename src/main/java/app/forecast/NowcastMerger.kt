/*
 * Folds a nowcast's precipitation intensities into a forecast's hourly short intervals.
 * aggregateNowcast groups nowcast points into IntensityAggregate buckets keyed by local time
 * truncated to the hour. mergeNowcast truncates each short interval's start the same way and looks
 * up its bucket. A bucket with a positive average sets precipitation and a temperature-based
 * symbol, a bucket averaging zero or less clears the precipitation, and intervals without a bucket
 * pass through unchanged.
 */
package app.forecast

import java.time.LocalDateTime
import kotlin.math.max
import kotlin.math.min
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yr.domain.dto.SymbolDto

class NowcastMerger {

    /**
     * Augments the intervals in the short term forecast with precipitation aggregated
     * for each corresponding hour present in the nowcast. If the average of this data is above 0,
     * the phase is determined based on the temperature. Otherwise the precipitation of the
     * interval is cleared.
     */
    fun mergeNowcast(forecastDto: ForecastDto, nowcastDto: NowcastDto): ForecastDto {

        val aggregate = PrecipitationHelper.aggregateNowcast(nowcastDto)

        val withNowcastData = forecastDto.shortIntervals.map { interval: ForecastIntervalDto ->
            val dateTime: LocalDateTime = interval.start.toLocalDateTime()

            // Both sides of the lookup truncate a LocalDateTime, so matching is by wall-clock hour
            // with no zone: an interval starting 14:00 picks up points from 14:00 to 14:59.
            val roundToTruncated = PrecipitationHelper.roundToHour(dateTime)

            val current: IntensityAggregate? = aggregate.get(roundToTruncated)
            if (current != null) {
                val intervalWithAugmentedData: ForecastIntervalDto? = if (current.average > 0) {
                    val withPrecip: PrecipitationDto =
                        PrecipitationHelper.withPrecipitation(interval, current)
                    val phase: PrecipitationPhase =
                        PrecipitationHelper.phaseFor(interval)
                    // phaseFor only yields rain, sleet or snow, which map to symbol numbers 9, 12
                    // and 13.
                    val symbolNo: Int? = PrecipitationHelper.symbolNumberFor(phase)

                    // An interval without a symbol keeps a null symbol; only an existing one gets
                    // the new phase and number.
                    val symbol: SymbolDto? = interval.symbol?.copy(
                        _precipitationPhase = phase.phase,
                        no = symbolNo ?: interval.symbol?.no ?: 0
                    )
                    interval.copy(
                        precipitation = withPrecip,
                        symbol = symbol,
                    )
                } else {
                    // A matched hour averaging zero or less drops the precipitation but keeps the
                    // symbol.
                    interval.copy(
                        precipitation = null,
                    )
                }
                intervalWithAugmentedData ?: interval
            } else {
                interval
            }

        }


        return forecastDto.copy(shortIntervals = withNowcastData)
    }



    class IntensityAggregate {
        var sum = 0f
        var count = 0
        var min = 0f
        var max = 0f

        /**
         * Every bucket from aggregateNowcast has a count of at least 1; for example, sum 0.7 over
         * count 3 gives about 0.233.
         */
        val average: Float
            get() = sum / count
    }

    companion object PrecipitationHelper {

        /**
         * Aggregate nowcast data for the same hour in local time
         */
        fun aggregateNowcast(nowcastDto: NowcastDto): HashMap<LocalDateTime?, IntensityAggregate> {
            val aggregate: HashMap<LocalDateTime?, IntensityAggregate> = HashMap()

            // A null points list yields an empty map, so every interval passes through unchanged.
            nowcastDto.points?.forEach {
                val intensity: Float =
                    it.precipitation.intensity
                val dateTime: LocalDateTime? = it.time.toLocalDateTime()

                val roundToTruncated: LocalDateTime? = roundToHour(dateTime)

                roundToTruncated?.let {
                    val current: IntensityAggregate =
                        aggregate.get(it) ?: IntensityAggregate().apply {
                            this.min = intensity
                            this.max = intensity
                        }
                    current.sum += intensity
                    current.min = min(intensity, current.min)
                    current.max = max(intensity, current.max)
                    current.count++
                    aggregate.put(it, current)
                }
            }
            return aggregate
        }

        /**
         * Determines the precipitation phase from the temperature of the interval:
         * above 2 is rain, from -2 to 2 is sleet and below -2 is snow.
         */
        fun phaseFor(interval: ForecastIntervalDto): PrecipitationPhase {
            return with(interval.temperature) {
                // The first test is strict and the second inclusive, so 2.0 and -2.0 both give
                // SLEET, 2.1 gives RAIN and -2.1 gives SNOW.
                when {
                    value > 2 -> PrecipitationPhase.RAIN
                    value >= -2 -> PrecipitationPhase.SLEET
                    else -> PrecipitationPhase.SNOW
                }
            }
        }

        fun symbolNumberFor(phase: PrecipitationPhase): Int? {
            return when (phase) {
                PrecipitationPhase.NONE -> null
                PrecipitationPhase.RAIN -> 9
                PrecipitationPhase.SLEET -> 12
                PrecipitationPhase.SNOW -> 13
            }
        }

        fun withPrecipitation(
            interval: ForecastIntervalDto,
            intensityAggregate: IntensityAggregate,
        ): PrecipitationDto {
            // An existing PrecipitationDto is copied, so the input interval's object keeps its
            // values.
            val precipitationDto: PrecipitationDto =
                interval.precipitation?.copy() ?:
                PrecipitationDto()
            // Equal extremes, such as a single reading, report no range: readings 0.3 and 0.3 give
            // min 0, max 0 and value 0.3.
            if (intensityAggregate.min == intensityAggregate.max) {
                precipitationDto.min = 0f
                precipitationDto.max = 0f
            } else {
                precipitationDto.min = intensityAggregate.min
                precipitationDto.max = intensityAggregate.max

            }
            precipitationDto.value = intensityAggregate.average
            return precipitationDto
        }

        /**
         * Truncates the time to the start of its hour.
         */
        private fun roundToHour(time: LocalDateTime?): LocalDateTime? {
            // Null passes through as null; 14:37:12.5 becomes 14:00.
            return time?.withMinute(0)?.withSecond(0)?.withNano(0)
        }

    }

}
