package no.renrolor.yr.library.commonui.utils.visualization.sky

import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyColors.SkyGradientColors

/**
 * Contains all color information for a sky period interval
 */
data class SkyIntervalColor(
    var skyColors: SkyGradientColors,
    var overlayColors: SkyGradientColors,
    var cloudColor: Int,
    var nightAlpha: Float = 0f
)
