package no.renrolor.yrcommon.repository.forecast.common

import no.renrolor.yr.domain.dto.LocationDto

/**
 * Transforms the LocationDto flow from the data factory; the location is passed on unchanged.
 */
internal suspend fun getLocationFlowTransform(locationDto: LocationDto): LocationDto = locationDto
