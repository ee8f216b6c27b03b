/*
 * Groups optional temperature, precipitation and wind readings, each null when absent.
 */
package no.renrolor.yr.domain.dto

data class ObservationContentDto(
        var temperature: TemperatureDto? = null,
        var precipitation: PrecipitationDto? = null,
        var wind: WindDto? = null
)
