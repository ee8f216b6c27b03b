/*
 * Describes one forecast time span from start to end with its weather readings; temperature and
 * feels-like are required, the rest may be null.
 */
package no.renrolor.yr.domain.bo.forecast

import java.time.LocalDateTime

import no.renrolor.yr.domain.bo.common.SymbolBO
import no.renrolor.yr.domain.bo.uvIndex.UvIndex

data class ForecastIntervalBO(
        val start: LocalDateTime,
        val end: LocalDateTime,
        val dayTitle: String? = null,
        val symbol: SymbolBO? = null,
        var precipitation: PrecipitationBO? = null,
        val temperature: TemperatureBO,
        val wind: WindBO? = null,
        val feelsLike: FeelsLikeBO,
        val pressure: PressureBO? = null,
        val cloudCover: CloudCoverBO? = null,
        val humidity: HumidityBO? = null,
        val dewPoint: DewPointBO? = null,
        val uvIndex: UvIndex? = null
)
