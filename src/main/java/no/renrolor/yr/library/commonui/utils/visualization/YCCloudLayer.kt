/*
 * Holds one forecast's layer of screen clouds, placed one screen width to the right per forecast
 * index and shifted for horizontal scrolling.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCCloudLayer(val type: YCType, val config: YCConfig, val forecast: YCForecast, val brightness: Double) {
    var clouds: MutableList<YCScreenCloud> = mutableListOf()

    val offsetX: Long
        get() = config.screenSize.width.toLong() * forecast.index

    /**
     * Each cloud gets distance/10 of the extra shift; for example, width 1000, index 1 and x -3000
     * give deltaToLeft 2000 and alpha 0.
     */
    fun offsetByDeltaX(x: Double) {
        clouds.forEach {
            val distanceFactor = it.distance / 10.0
            val targetX = it.centerFrame.position.x + x
            val deltaToLeft = -x - offsetX
            it.frame.position.x = targetX + (distanceFactor * deltaToLeft)
            val xOverScreenSize = YCTools.abs(deltaToLeft) - config.screenSize.width
            it.alpha = 1.0 - (xOverScreenSize / config.screenSize.width)
        }
    }
}
