/*
 * Mutable holder for a layer's title, description, unit, alias, legend entries and timestamp
 * strings, all non-null.
 */
package no.renrolor.yr.domain.dto.map.legacy

import no.renrolor.yr.domain.dto.MapLegendDto

data class MapLayerContentDto(
    var title: String,
    var description: String,
    var unit: String,
    var alias: String,
    var legend: List<MapLegendDto>,
    var timestamps: List<String>
)
