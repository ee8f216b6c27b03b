/*
 * Identifies one map tile by its zoom level and its x and y tile coordinates.
 */
package no.renrolor.yr.domain.bo.map

data class SlippyMapTileBO(
    val zoom: Int,
    val x: Int,
    val y: Int,
)
