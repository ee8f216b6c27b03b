package no.renrolor.yrcommon.repository.forecast.common

import no.renrolor.yr.domain.dto.ForecastDto

/**
 * Transforms the forecastDto flow from the data factory; the forecast is passed on unchanged.
 */
internal suspend fun getForecastFlowTransform(forecastDto: ForecastDto): ForecastDto {
    // The same instance is returned; no copy is made, so callers share one object.
    return forecastDto
}
