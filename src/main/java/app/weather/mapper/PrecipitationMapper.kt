/*
 * Reads the precipitation phase from a forecast interval's symbol, returning
 * PrecipitationPhase.NONE when the symbol or its phase is null.
 */
package app.weather.mapper

import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationPhase

object PrecipitationMapper {
    fun toPrecipitationPhase(forecastInterval: ForecastIntervalDto): PrecipitationPhase {
        val precipitationPhase = forecastInterval.symbol?.precipitationPhase
        return precipitationPhase ?: PrecipitationPhase.NONE
    }
}
