package rb

import no.renrolor.yr.domain.dto.ObservedSnowDto
import no.renrolor.yr.domain.dto.PrecipitationObservationsDto

/** The precipitation chart's data: the precipitation with the snow depth (empty when none); null without precipitation. */
fun precipitationWithSnow(precipitation: PrecipitationObservationsDto?, snow: ObservedSnowDto?): Pair<PrecipitationObservationsDto, ObservedSnowDto>? =
    precipitation?.let { it to (snow ?: ObservedSnowDto()) }
