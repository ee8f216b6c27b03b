/*
 * States a nowcast can be in, including radar failure.
 */
package no.renrolor.yr.weatherdetail.visualization.view.metadata

enum class NowcastType {
    NONE,
    HAS_PRECIPITATION,
    HAS_NO_PRECIPITATION,
    HAS_RADAR_FAILURE
}
