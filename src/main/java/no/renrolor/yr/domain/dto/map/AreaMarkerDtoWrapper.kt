package no.renrolor.yr.domain.dto.map

import ye.e_2

/**
 * features may be null rather than empty; tileKey is mutable and starts null.
 */
data class AreaMarkerDtoWrapper (
        val features: List<AreaMarkerDto>?,
        @e_2
        var tileKey: String? = null
)
