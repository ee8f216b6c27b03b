package no.renrolor.yrcommon.repository.forecast.common

import no.renrolor.yr.domain.dto.LocationDto

/**
 * Transforms the LocationDto flow from the data factory; the location is passed on unchanged.
 */
internal suspend fun checkLocationFlowTransform(locationDto: LocationDto): LocationDto {
    // The same instance is returned; no copy is made, so callers share one object.
    return locationDto
}
