/*
 * Lays out one forecast layer's clouds across perspective bands. The constructor fixes each band's
 * width along a virtual strip, its vertical position and its opacity: three bands when the aspect
 * ratio is at least 1, five otherwise. generateClouds spreads offsets along the strip according to
 * coverage and maps each offset to a band with slotAt. It then sizes and places a cloud there,
 * sometimes adding a second copy in the next band.
 */
package app.clouds

import java.util.ArrayList

class CloudGenerator(private val scene: CloudScene) {
    private var widths: MutableList<Double> = ArrayList()
    private var positions: MutableList<Double> = ArrayList()
    private var opacities: MutableList<Double> = ArrayList()

    init {
        val layersNumer = 5
        val minScale = 1.05
        val maxOpacity = 1.0

        if (scene.screenSize.aspectRatio >= 1.0) {
            widths = mutableListOf(
                scene.screenSize.height,
                1.1 * scene.screenSize.height,
                scene.screenSize.height * 1.2
            )

            positions = mutableListOf(
                0.2 * scene.screenSize.width,
                0.5 * scene.screenSize.width,
                scene.screenSize.width * 0.8
            )

            opacities = mutableListOf(1.0, 0.9, 0.8)

        } else {
            var opacity = maxOpacity
            // 0.1 to the power 1/5 is about 0.631, so runnerScale goes 1.05, 0.6625, 0.418 and so
            // on. Positions grow as 0, 0.426 and 0.695 times the width, so the first band always
            // sits at 0.
            val scaleReducer = Math.pow(0.1, 1.0 / layersNumer)

            var runnerScale = minScale
            while (positions.size < layersNumer) {
                val scaleOverZero = (minScale - runnerScale)
                val position = scaleOverZero * scene.screenSize.width * 1.1

                widths.add(scene.screenSize.height * opacity)
                positions.add(position)
                opacities.add(opacity)

                runnerScale *= scaleReducer
                opacity /= 0.75
            }
        }
    }

    /**
     * Offsets along the layer at which clouds start, spread according to the coverage.
     */
    private fun cloudOffsets(layer: CloudLayer, coverage: Double): List<Double> {
        val aspectRatio = layer.config.getAverageImage(layer.getType()).size.aspectRatio
        val total = totalWidth
        val spacing = bandHeight(0) * aspectRatio
        // Example: a total of 3300, spacing of 500 and coverage of 0.5 give 3.3 clouds. That means
        // an average gap of 1650 / 4.3 ≈ 384, with random gaps between about 192 and 576. The
        // count truncates to 3, so four offsets come back.
        val cloudCount = total * coverage / spacing
        val gap = total * (1.0 - coverage) / (1.0 + cloudCount)
        val gapSpread = 0.5 * gap

        fun randomGap(): Double = scene.random.nextDouble(gap - gapSpread, gap + gapSpread)

        var offset = scene.random.nextDouble(0.0, randomGap())
        val offsets = mutableListOf(offset)
        val count = cloudCount.toInt()
        var i = 0
        // The first offset is always present, so even zero coverage returns one offset. At most 12
        // more are added, which caps the result at 13.
        while (i < count && i < 12) {
            offset += randomGap() + spacing
            offsets.add(offset)
            i++
        }
        return offsets
    }

    private fun bandHeight(index: Int): Double {
        // Band 0 has no band before it, so its height is positions[1]. Other bands use the
        // distance to the previous position, which needs at least two positions.
        if (index == 0) {
            return positions[1]
        }
        return positions[index] - positions[index - 1]
    }

    private fun placeClouds(offset: Double, layer: CloudLayer): List<CloudPlacement> {
        // A count of 0 gives scale 0.8 and a count of 100 gives 1.3. Height grows with the square
        // of the scale, from 0.64 to 1.69 times the band-based size.
        val scale = layer.forecast.countOf(layer.getType()) / 200.0 + 0.8
        val scaleSquared = scale * scale
        val image = layer.config.getAverageImage(layer.getType())
        val aspectRatio = image.size.aspectRatio
        val slot = slotAt(offset)
        val height = bandHeight(slot.perspectiveDepth) / image.sqrtFillRate * scaleSquared
        val width = height * aspectRatio
        val x = slot.relativeLineOffset * scene.screenSize.height - width / 2.0 + layer.baseSize
        val y = verticalPosition(slot.perspectiveDepth, height)
        val frame = Rect2(Size(width, height), Point(x, y))
        val placements = mutableListOf(CloudPlacement(frame, slot, slot.perspectiveDepth))

        // a cloud overflowing the screen gets a second placement in the next band
        val overflow = width + x - scene.screenSize.height - layer.baseSize
        // A second copy is added only when three conditions hold. The cloud starts right of
        // baseSize, its right edge passes baseSize plus the screen height, and its depth is at
        // most positions.size / 2 (integer division: 1 for three bands, 2 for five). The depth
        // limit keeps nextIndex inside positions.
        if (x > layer.baseSize && overflow > 0.0 && slot.perspectiveDepth <= positions.size / 2) {
            val wrappedX = layer.baseSize - overflow
            val nextIndex = slot.perspectiveDepth + 1
            val nextHeight = bandHeight(nextIndex) / image.sqrtFillRate * scaleSquared
            val nextY = verticalPosition(nextIndex, nextHeight)
            val wrappedFrame = Rect2(Size(aspectRatio * nextHeight, nextHeight), Point(wrappedX, nextY))
            val wrappedSlot = ScenePosition(nextIndex, wrappedX / scene.screenSize.height, Point(wrappedX, nextY))
            placements.add(CloudPlacement(wrappedFrame, wrappedSlot, wrappedSlot.perspectiveDepth + 1))
        }
        return placements
    }

    private fun slotAt(offset: Double): ScenePosition {
        var layerStart = 0.0
        var layerIndex = 0
        for (i in 0 until widths.size) {
            val layerEnd = widths[i] + layerStart
            // Example with widths 1000, 1100 and 1200: offset 1500 falls in band 1, which spans
            // 1000 to 2100, so the fraction is 500 / 1100 ≈ 0.45. An offset outside every band
            // leaves the index at 0, while layerStart has reached the total width.
            if (layerStart <= offset && offset < layerEnd) {
                layerIndex = i
                break
            }
            layerStart = layerEnd
        }
        val fraction = (offset - layerStart) / widths[layerIndex]
        val x = scene.screenSize.height * fraction
        val y = positions[layerIndex]
        return ScenePosition(layerIndex, fraction, Point(x, y))
    }

    private fun verticalPosition(index: Int, height: Double): Double {
        val position = positions[index]
        val jitter = height / 5.0
        return position - height / 2.0 + scene.random.nextDouble(-jitter, jitter)
    }

    fun generateClouds(type: CloudType, layer: CloudLayer): MutableList<Cloud> {
        val clouds = ArrayList<Cloud>()
        for (offset in cloudOffsets(layer, layer.forecast.countOf(type) / 100.0)) {
            val image = layer.config.pickRandomImage(type)
            for (placement in placeClouds(offset, layer)) {
                // clouds.size grows with each placement, so names stay distinct within one call
                // even when a cloud has a wrapped second copy.
                val name = "${layer.forecast.intervalOffset}_${CloudTypeLabels.nameOf(layer.getType())}_${image.name}_${clouds.size}"
                val depth = placement.position.perspectiveDepth + 1.0
                var brightness = layer.brightness
                // Brightness below 1 is varied by up to 10 percent; for example, 0.6 becomes a
                // value between 0.54 and 0.66. A brightness of 1 or more is kept.
                if (brightness < 1.0) {
                    val spread = 0.1 * brightness
                    brightness = scene.random.nextDouble(brightness - spread, brightness + spread)
                }
                clouds.add(Cloud(image, placement.frame, name, brightness, depth))
            }
        }
        return clouds
    }

    val totalWidth: Double
        get() {
            var result = 0.0

            for (width in widths) {
                result += width
            }
            return result
        }
}
