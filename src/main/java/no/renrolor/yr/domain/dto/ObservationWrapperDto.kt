/*
 * Pairs one station with its observation readings, and either may be null.
 */
package no.renrolor.yr.domain.dto

data class ObservationWrapperDto(
        var station: StationDto? = null,
        var observations: ObservationContentDto? = null
)
