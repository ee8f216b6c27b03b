/*
 * Holds a map layer's title, description, unit, alias, legend entries and timestamp strings.
 */
package no.renrolor.yr.domain.dto

data class MapLayerContentDto(
        var title: String,
        var description: String,
        var unit: String,
        var alias: String,
        var legend: List<MapLegendDto>,
        var timestamps: List<String>
)
