/*
 * Bundles screen, sun, wind and precipitation dimensions with density into one immutable value,
 * compared and copied field by field.
 */
package app.sky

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
    val windPaddingTop: Int,
)
