/*
 * Holds one forecast interval's clouds and shifts them by a horizontal delta, setting each cloud's
 * x position and alpha.
 */
package app.clouds

/**
 * class holds together all items on each layer
 */
class CloudLayer(
    private val type: CloudType,
    val config: CloudScene,
    val forecast: Forecast,
    val brightness: Double
) {
    var items: MutableList<Cloud> = ArrayList()

    /**
     * The height is truncated to a whole number before multiplying; for example, 800.7 with
     * interval 2 gives 1600.
     */
    val baseSize: Long
        get() = config.screenSize.height.toLong() * forecast.intervalOffset

    fun getType(): CloudType {
        return type
    }

    fun shiftItems(delta: Double) {
        for (cloud in items) {
            val brightnessFactor = cloud.brightness.toDouble() / 10.0
            val shiftedCenter = cloud.centerFrame.position.x + delta
            val distance = -delta - this.baseSize.toDouble()

            cloud.frame.position.x = shiftedCenter + brightnessFactor * distance

            val gradientWidth = config.screenSize.height.toDouble()
            val edgeDistance = MathUtil.abs(distance)

            // Alpha is 1 at one screen height from the layer's base and 0 at two screen heights.
            // It is above 1 when the cloud is nearer than one screen height.
            cloud.alpha = 1.0 - ((edgeDistance - gradientWidth) / gradientWidth)
        }
    }
}
