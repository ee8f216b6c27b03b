/*
 * Holds a list of markers, which may be null; tileKey's backing field is transient, so Gson and
 * Java serialization skip it.
 */
package no.renrolor.yr.domain.dto.map



data class AreaMarkerDtoWrapper (
        val features: List<AreaMarkerDto>?,
        @Transient
        var tileKey: String? = null
)
