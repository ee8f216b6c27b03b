/*
 * Weather values for one time span; start, end, temperature and feelsLike are required, and
 * precipitation alone can be replaced after construction.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

import no.renrolor.yr.domain.dto.map.UVIndexDto

data class ForecastIntervalDto(
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val symbol: SymbolDto? = null,
    var precipitation: PrecipitationDto? = null,
    val temperature: TemperatureDto,
    val wind: WindDto? = null,
    val feelsLike: FeelsLikeDto,
    val pressure: PressureDto? = null,
    val cloudCover: CloudCoverDto? = null,
    val humidity: HumidityDto? = null,
    val dewPoint: DewPointDto? = null,
    val uvIndex: UVIndexDto? = null,
)
