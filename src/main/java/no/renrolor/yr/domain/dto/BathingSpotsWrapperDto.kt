/*
 * Wraps a non-null list of the nearest bathing spots, given as locations.
 */
package no.renrolor.yr.domain.dto

data class BathingSpotsWrapperDto(
    val nearestBathingSpots: List<LocationDto>,
)
