/*
 * Derives a forecast interval's precipitation phase from its symbol.
 */
package no.renrolor.yrcommon.oldarchitecthure.util.boutil

import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationPhase

@Deprecated("Old architecture. Don't use static utils. Logic should be in business logic layer")
object SymbolUtil {
    fun getPrecipitationPhase(forecastInterval: ForecastIntervalDto): PrecipitationPhase {
        // A missing symbol or phase falls back to NONE, so callers never receive null.
        return forecastInterval.symbol?.precipitationPhase ?: PrecipitationPhase.NONE
    }
}
