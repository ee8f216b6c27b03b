/*
 * Immutable value holder for the sizes, paddings and density a visualisation layout reads; as a
 * data class, it gets equality and copy.
 */
package no.renrolor.yr.weatherdetail.visualization

data class VisualizationSizes(
    val maxCelestialHeight: Int,

    val screenWidth: Int,
    val screenHeight: Int,

    val sunSize: Int,

    val precipitationStart: Float,
    val paddingLeftPrecipitation: Int,
    val paddingTopPrecipitation: Int,
    val paddingBottom: Int,

    val density: Float,

    val windSize: Int,
    val windPaddingRight: Int,
    val windPaddingTop: Int
)
