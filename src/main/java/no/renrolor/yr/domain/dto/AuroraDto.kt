/*
 * Bundles an aurora forecast, observation list, light pollution, value thresholds and lead time.
 */
package no.renrolor.yr.domain.dto

data class AuroraDto(
    val auroraForecast: AuroraForecastWrapperDto,
    val auroraObservations: List<AuroraObservationDto>,
    val lightPollution: LightPollutionDto,
    val auroraValueThresholds: AuroraValueThresholdsDto,
    val lead: AuroraLeadTime
)
