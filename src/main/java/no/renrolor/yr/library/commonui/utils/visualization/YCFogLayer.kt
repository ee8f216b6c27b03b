/*
 * Covers the whole scrollable width with copies of one fog texture and fades them by the fog cover
 * of the forecast under the current scroll. buildFogForIntervals runs once after the intervals
 * exist. It tiles frames from one texture width left of the start to one width past the last
 * screen, records each interval's fog fraction at its offset, and adds the tiles to the shared
 * pool. offsetByDeltaX then moves every tile and gives the tiles on screen the alpha for that
 * offset, setting the rest to zero.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCFogLayer(private val config: YCConfig) {
    var fogAlpha: Double = 0.0
    var clouds: MutableList<YCScreenCloud> = mutableListOf()
    val fogValues: YCOffsetValues = YCOffsetValues()

    fun buildFogForIntervals(intervals: MutableList<YCInterval>, pool: YCVisibleCloudsPool) {
        if (intervals.isEmpty()) {
            return
        }

        val texture = this.config.randomCloudForType(YCType.fog)
        // Tile height matches the screen height, and the width follows the texture's aspect ratio.
        val textureSize = YCSize(width = this.config.screenSize.height * texture.size.aspectRatio,
            height = this.config.screenSize.height
        )
        // start one texture width left of the first screen so the edge is always covered
        var fogOffset = -textureSize.width
        val screenSize = this.config.screenSize.width

        // With 3 intervals on a 360 wide screen the tiles reach 3*360 plus one tile width; the
        // loop's width check keeps a zero-width texture from looping forever.
        val lastScreenX = (intervals.size.toDouble() * screenSize) + textureSize.width

        while (textureSize.width > 0.0 && fogOffset <= lastScreenX) {
            val position = YCPosition(fogOffset, 0.0)
            val frame = YCFrame(textureSize, position)
            val cloud = YCScreenCloud(texture, frame, "fog_at_" + fogOffset.toInt(), 1.0, 0.0)
            this.clouds.add(cloud)
            fogOffset += textureSize.width
        }
        for (interval in intervals) {
            // Fog percent becomes a fraction, e.g. 40 becomes 0.4, keyed by the interval's offset.
            this.fogValues.addValue(interval.forecast.fog.toDouble() / 100.0, interval.offsetX.toDouble())
        }

        pool.allClouds.addAll(this.clouds)
    }

    val visibleFogImageCount: Int
        get() {
            var fogUsed = 0
            for (cloud in this.clouds) {
                if (cloud.isVisible) {
                    fogUsed += 1
                }
            }
            return fogUsed
        }

    fun offsetByDeltaX(deltaX: Double) {
        // deltaX is negated before the lookup against the offsets recorded at build time.
        this.fogAlpha = this.fogValues.valueForOffset(-deltaX)
        for (cloud in this.clouds) {
            // The position comes from centerFrame plus deltaX, not from the current frame, so
            // repeated calls do not add up.
            val x: Double = cloud.centerFrame.position.x + deltaX
            cloud.frame.position.x = x
            if (cloud.frame.intersectionArea(this.config.screenFrame) > 0.0) {
                cloud.alpha = this.fogAlpha
            } else {
                cloud.alpha = 0.0
            }
        }
    }
}
