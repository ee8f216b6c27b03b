/*
 * Lays a row of equal fog tiles across all intervals and adds them to the shared pool. On each
 * scroll it moves the tiles and gives on-screen ones an alpha read from a curve of forecast fog
 * values keyed by interval pixel offset.
 */
package app.clouds

class FogLayer(private val config : CloudScene) {
    private val fogClouds = mutableListOf<Cloud>()
    private val fogCurve = InterpolatedCurve()

    var fogAlpha = 0.0
        private set

    fun populate(intervals: MutableList<Interval>, pool: CloudPool) {
        if (intervals.isEmpty()) {
            return
        }

        val image = config.pickRandomImage(CloudType.fog)
        val aspectRatio = image.size.aspectRatio
        // Fog spans the full screen height and keeps the image's aspect ratio
        val fogSize = Size(config.screenSize.height * aspectRatio, config.screenSize.height)

        // Tiles run from one tile width left of 0 to one tile past the last interval's end.
        var x = -fogSize.width

        val maxOffset = intervals.size * config.screenSize.width + fogSize.width
        // A zero-width image would never advance x, so it yields no tiles.
        while (fogSize.width > 0.0 && x <= maxOffset) {
            val loc = Point(x, 0.0)
            val fogFrame = Rect2(fogSize, loc)
            fogClouds.add(Cloud(image, fogFrame, "fog_at_${x.toInt()}", 1.0, 0.0))
            x += fogSize.width
        }

        for (interval in intervals) {
            // Fog of 0 to 100 becomes alpha 0 to 1.
            fogCurve.addPoint(interval.forecast.fog / 100.0, interval.pixelOffset.toDouble())
        }

        pool.clouds.addAll(fogClouds)
    }

    fun countVisible(): Int {
        return fogClouds.count { it.isVisible }
    }

    fun updateFog(x: Double) {
        // x is the negative scroll offset, so -x matches the curve's pixel offsets.
        fogAlpha = fogCurve.interpolate(-x)

        for (cloud in fogClouds) {
            cloud.frame.position.x = cloud.centerFrame.position.x + x
            // Off-screen tiles get alpha 0, which lets the pool hand their entries to other
            // clouds.
            val visible = cloud.frame.overlapArea(config.screenRect) > 0
            if (visible) {
                cloud.alpha = fogAlpha
            } else {
                cloud.alpha = 0.0
            }
        }
    }
}
