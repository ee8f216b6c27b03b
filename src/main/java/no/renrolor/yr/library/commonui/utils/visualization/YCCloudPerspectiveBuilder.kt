package no.renrolor.yr.library.commonui.utils.visualization

/*
 * Clouds at different perspective depths do not need to be of the same size or z-rotation.
 * Clouds near the camera should consistently be larger in size than those higher up in the picture
 * to provide depth perception. Y-levels closer to the camera might also be wider.
 */
class YCCloudPerspectiveBuilder(private val config: YCConfig) {
    private var yLineTopOffsets: MutableList<Double> = mutableListOf()  // y-offsets (from top of screen) of the different depth zones - index 0 is top
    private var lineLengthFactors: MutableList<Double> = mutableListOf()  // per-depth relative width of the lines
    private var lineLengths: MutableList<Double> = mutableListOf()  // per-depth absolute width of the lines

    /**
     * The three lists stay index-aligned, with 3 lines in landscape and 5 in portrait.
     */
    init {
        val isLandscape = config.screenSize.aspectRatio >= 1.0
        val screenHeight = config.screenSize.height
        val screenWidth = config.screenSize.width
        if (isLandscape) {
            // -- lines per clouds
            // Lines 20%, 50%, 80% of height from top, lengths are 100%, 110%, 120% of screen width
            lineLengths = mutableListOf(screenWidth, screenWidth * 1.1, screenWidth * 1.2)
            yLineTopOffsets = mutableListOf(screenHeight * 0.2, screenHeight * 0.5, screenHeight * 0.8)
            lineLengthFactors = mutableListOf(1.0, 0.9, 0.8)
        } else {
            // -- lines per clouds
            // Portrait -- top line at the top of the screen, following lines get closer together towards the bottom,
            // each line is longer than the one above it (length factor divided by 0.75 per line)
            val lengthFactorDivisor = 0.75
            val lineCount = 5
            val distanceBetweenLines = 1.1
            val yStartFactor = 1.05
            // With 5 lines this is about 0.631, giving tops near 0, 0.43, 0.70, 0.86 and 0.97 of
            // the height, and length factors 1, 1.33, 1.78, 2.37 and 3.16.
            val yFactorFactor = Math.pow(0.1, 1.0 / lineCount)
            var yFactor = yStartFactor
            var lengthFactor = 1.0
            while (yLineTopOffsets.size < lineCount) {
                val y = (yStartFactor - yFactor) * config.screenSize.height * distanceBetweenLines
                lineLengths.add(config.screenSize.width * lengthFactor)
                yLineTopOffsets.add(y)
                lineLengthFactors.add(lengthFactor)

                yFactor *= yFactorFactor
                lengthFactor /= lengthFactorDivisor
            }
        }
    }

    // MARK: -- internal helpers

    val totalLineLength: Double
        get() {
            // This is 3.3 widths in landscape and about 9.64 widths in portrait.
            return lineLengths.fold(0.0) { total, next -> total + next }
        }

    // MARK: -- cloud positioning

    private fun cloudOffsets(layer: YCCloudLayer, coverage: Double): MutableList<Double> {
        // -- position
        // Use coverage to determine number of clouds and gaps around clouds
        // generate an absolute x-offset for each cloud along the perspective lines,
        // some jitter is allowed to make this look more natural,
        // Guideline: Bounds uncertainty should not be larger than half gap between clouds.

        val aspectRatio = layer.config.averageImageForType(layer.type).size.aspectRatio
        val fullPerspectiveLineLength = totalLineLength
        val cloudWidth = heightForYLineIndex(0) * aspectRatio
        // Coverage is a fraction here. For example, total 1000, cloud width 100 and coverage 0.5
        // give 5 clouds, 6 gaps, distance 83.3 and uncertainty 41.7.
        val cloudCount = coverage * fullPerspectiveLineLength / cloudWidth
        val gaps = cloudCount + 1
        val distance = fullPerspectiveLineLength * (1.0 - coverage) / gaps
        val uncertainty = 0.5 * distance
        // At least one offset is always returned, even at coverage 0. At coverage 1 the distance
        // and uncertainty are 0, so clouds touch.
        val firstCloud = config.random.next(0.0, newDistance(distance, uncertainty))
        val clouds: MutableList<Double> = mutableListOf(firstCloud)
        var d = firstCloud
        val clouds2 = cloudCount.toInt()
        val MAX_CLOUDS = 12
        // The loop adds at most 12, so the list never exceeds 13 offsets.
        for (i in 0 until clouds2) {
            if (i >= MAX_CLOUDS) {
                break
            }
            d += newDistance(distance, uncertainty) + cloudWidth
            clouds.add(d)
        }
        return clouds
    }

    private fun newDistance(distance: Double, uncertainty: Double): Double {
        return config.random.next(distance - uncertainty, distance + uncertainty)
    }

    private fun heightForYLineIndex(index: Int): Double {
        if (index == 0) {
            return yLineTopOffsets[1]
        }
        return yLineTopOffsets[index] - yLineTopOffsets[index - 1]
    }

    private fun positionForOffset(offset: Double): YCPerspectivePosition {
        var offsetLineIndex = 0
        val lineCount = lineLengths.size
        var d = 0.0
        for (i in 0 until lineCount) {
            val lineEnd = d + lineLengths[i]
            if (d <= offset && offset < lineEnd) {
                offsetLineIndex = i
                break
            }
            d = lineEnd
        }
        // If no line contains the offset, d is the total line length and the first line is used
        val relativeLineOffset = (offset - d) / lineLengths[offsetLineIndex]
        val x = config.screenSize.width * relativeLineOffset
        val y = yLineTopOffsets[offsetLineIndex]
        val position = YCPosition(x, y)
        return YCPerspectivePosition(offsetLineIndex, relativeLineOffset, position)
    }

    private fun yForperspectiveDepth(perspectiveDepth: Int, height: Double): Double {
        val lineDepth = yLineTopOffsets[perspectiveDepth]
        val uncertainty = height / 5
        // The cloud is centred on its line, with jitter of up to a fifth of its height either way.
        return lineDepth - height / 2 + config.random.next(-uncertainty, uncertainty)
    }

    /**
     * Return a list of YCPerspectiveFrame (frame with position and perspective depth) for the given offset.
     * The first is the actual frame. If the frame crosses into the next screen, then there are two frames returned,
     * the second of which is the 'second part' of the frame that falls the next screen. This is used for
     * wrapping the cloud around to the other side of the screen.
     */
    private fun perspectiveFramesForOffset(offset: Double, layer: YCCloudLayer): List<YCPerspectiveFrame> {
        val coverage = layer.forecast.coverForType(layer.type)
        val minimumCloudScale = 0.8
        // Coverage is a percentage here: 0 gives scale 0.64, and 100 gives 1.3 squared, which is
        // 1.69.
        val targetSize = minimumCloudScale + (coverage / 200)
        val scale = targetSize * targetSize

        val image = layer.config.averageImageForType(layer.type)
        val aspectRatio = image.size.aspectRatio
        val perspectiveDepth = positionForOffset(offset)
        val baseHeight = heightForYLineIndex(perspectiveDepth.perspectiveDepth) / image.fillRateSqrt
        val cloudHeight = baseHeight * scale
        val cloudWidth = cloudHeight * aspectRatio
        // The relative offset is mapped onto one screen width, whatever the line's length.
        val x = perspectiveDepth.relativeLineOffset * config.screenSize.width - cloudWidth/2 + layer.offsetX
        val y = yForperspectiveDepth(perspectiveDepth.perspectiveDepth, cloudHeight)
        val cloudSize = YCSize(cloudWidth, cloudHeight)
        val cloudPos = YCPosition(x, y)
        val cloudFrame = YCFrame(cloudSize, cloudPos)
        val primaryFrame = YCPerspectiveFrame(cloudFrame, perspectiveDepth, perspectiveDepth.perspectiveDepth)
        val frames = mutableListOf(primaryFrame)

        // Wrapping behavior -- if the cloud crosses the right edge of the layer's screen,
        // then we create a frame for the overflowing part on the left side, one perspective level further down

        if (x > layer.offsetX) {
            val rightDelta = x + cloudWidth - config.screenSize.width - layer.offsetX
            // The depth limit (1 of 3 lines, 2 of 5) keeps depth + 1 a valid index.
            if (rightDelta > 0 && perspectiveDepth.perspectiveDepth <= yLineTopOffsets.size/2) {
                // The overflow piece starts rightDelta to the left of the layer's left edge.
                val newTargetX = layer.offsetX - rightDelta
                val newPerspectiveLevel = perspectiveDepth.perspectiveDepth + 1
                val secondCloudHeight = heightForYLineIndex(newPerspectiveLevel) / image.fillRateSqrt * scale
                val secondCloudY = yForperspectiveDepth(newPerspectiveLevel, secondCloudHeight)
                val secondCloudSize = YCSize(secondCloudHeight * aspectRatio, secondCloudHeight)
                val secondCloudPosition = YCPosition(newTargetX, secondCloudY)
                val secondCloudFrame = YCFrame(secondCloudSize, secondCloudPosition)
                val secondPerspectivePosition = YCPosition(newTargetX, secondCloudY)
                val secondRelativePerspective = YCPerspectivePosition(newPerspectiveLevel, newTargetX / config.screenSize.width, secondPerspectivePosition)
                val secondFrame = YCPerspectiveFrame(secondCloudFrame, secondRelativePerspective, secondRelativePerspective.perspectiveDepth + 1)
                frames.add(secondFrame)
            }
        }

        return frames
    }


    fun buildCloudsForType(type: YCType, layer: YCCloudLayer): List<YCScreenCloud> {
        val clouds: MutableList<YCScreenCloud> = mutableListOf()
        // This converts a percentage into the fraction that cloudOffsets expects.
        val coverage = layer.forecast.coverForType(type) / 100.0

        for (cloudX in cloudOffsets(layer, coverage)) {
            val cloudType = layer.config.randomCloudForType(type)
            val frames = perspectiveFramesForOffset(cloudX, layer)
            for (frame in frames) {
                // clouds.size keeps IDs unique within one call, including the second frame of a
                // wrapped cloud.
                val cloudId = "${layer.forecast.index}_${YCDescription.forType(layer.type)}_${cloudType.name}_${clouds.size}"
                // Depths start at 0, so distances start at 1. YCCloudLayer divides this by 10 for
                // parallax.
                val distance = frame.position.perspectiveDepth + 1.0
                var brightness = layer.brightness
                if (brightness < 1.0) {
                    // offset slightly
                    val delta = brightness * 0.1
                    // Brightness below 1 is jittered by up to 10% of itself (0.6 becomes 0.54 to
                    // 0.66), and 1 or more is kept as is.
                    brightness = config.random.next(brightness - delta, brightness + delta)
                }
                val cloud = YCScreenCloud(cloudType, frame.frame, cloudId, brightness, distance)
                clouds.add(cloud)
            }
        }
        return clouds
    }
}
