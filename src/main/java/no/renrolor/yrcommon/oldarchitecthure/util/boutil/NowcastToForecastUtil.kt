/*
 * Mutates a LocationForecast in place, overwriting precipitation, precipitation phase and symbol
 * number of short forecast intervals with nowcast data. Nowcast intensities are aggregated per
 * hour, and each interval is matched by its start time truncated to the hour.
 */
package no.renrolor.yrcommon.oldarchitecthure.util.boutil

import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yrcommon.repository.forecast.AddNowCastPrecipitationToForecastUtil
import java.time.LocalDateTime

@Deprecated("Use AddNowCastPrecipitationToForecastUtil")
object NowcastToForecastUtil {

    fun addNowcastToForecast(locationForecast: LocationForecast) {
        locationForecast.nowcast ?: return
        val nowcastIntensityAggregateMap = AddNowCastPrecipitationToForecastUtil.generateIntensityAggregate(locationForecast.nowcast!!)
        locationForecast.forecast?.shortIntervals?.forEach { interval ->
            val time = DateUtil.convertToDateTime(interval.start)
            val timeWithOnlyHour = getTimeWithOnlyHour(time)

            // Intervals with no matching hour stay untouched. A match with zero precipitation
            // clears the interval's precipitation to null rather than zero.
            val intensityAggregate = nowcastIntensityAggregateMap[timeWithOnlyHour]
            intensityAggregate?.let {
                if (intensityAggregate.precipitation() > 0f) {
                    val newRainVal = AddNowCastPrecipitationToForecastUtil.precipitationFromNowcast(interval, intensityAggregate)
                    val phase = AddNowCastPrecipitationToForecastUtil.getPrecipitationPhase(interval)
                    val symbolNumber = AddNowCastPrecipitationToForecastUtil.getSymbolNumber(phase)
                    interval.symbol?.setPrecipitationPhase(phase.phase)
                    // Keeps the existing symbol number when none is derived, using 0 only if there
                    // was none.
                    interval.symbol?.no = symbolNumber ?: interval.symbol?.no ?: 0
                    interval.precipitation = newRainVal
                } else {
                    interval.precipitation = null
                }
            }
        }
    }

    /**
     * 14:37:12.5 becomes 14:00:00; a null time stays null.
     */
    private fun getTimeWithOnlyHour(time: LocalDateTime?) =
        time?.withMinute(0)?.withSecond(0)?.withNano(0)
}
