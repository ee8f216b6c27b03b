package app.sky3

/**
 * Data class that encapsulates complete color information for sky rendering.
 */
data class SkyIntervalColor(
    private var skyColors: SkyPalette.SkyGradientColors,
    private var overlayColors: SkyPalette.SkyGradientColors,
    private var cloudColor: Int,
    private var nightAlpha: Float
) {
    fun getCloudColor():Int = cloudColor
    fun getNightAlpha():Float = nightAlpha
    /**
     * Both gradient getters return the held instances. Their var fields stay mutable and are
     * shared with whoever built this object.
     */
    fun getOverlayColors():SkyPalette.SkyGradientColors = overlayColors
    fun getSkyColors():SkyPalette.SkyGradientColors = skyColors
}
