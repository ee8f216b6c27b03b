package app.sky3

/**
 * Data class that encapsulates complete color information for sky rendering.
 */
data class SkyIntervalColor(
    val skyColors: SkyPalette.SkyGradientColors,
    val overlayColors: SkyPalette.SkyGradientColors,
    val cloudColor: Int,
    val nightAlpha: Float
)
