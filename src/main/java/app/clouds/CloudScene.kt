/*
 * Holds the screen size, the forecasts, a shared random generator and a fixed catalog of cloud
 * images for each cloud type. The constructor numbers the forecasts by list position and builds an
 * average image for each type from its catalog. Layers and the generator then read images through
 * getAverageImage, getImagesOfType and pickRandomImage.
 */
package app.clouds

class CloudScene(
    val screenSize: Size,
    forecasts: List<Forecast>,
    val debugLogger: (String) -> Unit
) {
    /**
     * Shared by pickRandomImage and, through scene.random, by the generator's offset, gap, jitter
     * and brightness draws, so results depend on call order.
     */
    val random = LinearRandom()
    val forecasts: List<Forecast>
    val screenRect: Rect2

    private var lowImages: Array<CloudImage>
    private var medImages: Array<CloudImage>
    private var highImages: Array<CloudImage>
    private var precipitationImages: Array<CloudImage>

    /**
     * Placeholders until init replaces them with the average of each catalog.
     */
    private var lowImage: CloudImage = CloudImage.Companion.empty
    private var medImage: CloudImage = CloudImage.Companion.empty
    private var highImage: CloudImage = CloudImage.Companion.empty
    private var precipitationImage: CloudImage = CloudImage.Companion.empty

    private var fogImage: CloudImage = CloudImage.Companion.empty

    init {
        screenRect = Rect2(screenSize, Point(0.0, 0.0))

        this.forecasts = forecasts

        for (i in forecasts.indices) {
            // Writes into the passed Forecast objects: the one at index i gets intervalOffset i.
            // CloudLayer.baseSize multiplies this by the screen height to place that forecast i
            // screens along.
            forecasts[i].intervalOffset = i.toLong()
        }

        lowImages = arrayOf(
            CloudImage("cumulus_l_1", Size(267.0, 154.0), 0.5, CloudType.low),
            CloudImage("cumulus_l_2", Size(267.0, 184.0), 0.5, CloudType.low),
            CloudImage("cumulus_l_3", Size(263.0, 94.0), 0.5, CloudType.low),
            CloudImage("cumulus_l_4", Size(267.0, 108.0), 0.5, CloudType.low)
        )
        // For these four images the average is 266 wide (1064 / 4) and 135 high (540 / 4), with a
        // fill rate of 0.5.
        lowImage = buildAverageImage(lowImages, CloudType.low)

        medImages = arrayOf(
            CloudImage("cumulus_m_1", Size(339.0, 143.0), 0.5, CloudType.med),
            CloudImage("cumulus_m_2", Size(331.0, 184.0), 0.5, CloudType.med),
            CloudImage("cumulus_m_3", Size(150.0, 50.0), 0.5, CloudType.med),
            CloudImage("cumulus_m_4", Size(339.0, 169.0), 0.5, CloudType.med),
            CloudImage("cumulus_m_5", Size(406.0, 130.0), 0.5, CloudType.med)
        )
        medImage = buildAverageImage(medImages, CloudType.med)

        highImages = arrayOf(
            CloudImage("cumulus_h_1", Size(416.0, 176.0), 0.5, CloudType.high),
            CloudImage("cumulus_h_2", Size(267.0, 105.0), 0.5, CloudType.high),
            CloudImage("cumulus_h_3", Size(396.0, 165.0), 0.5, CloudType.high),
            CloudImage("cumulus_h_4", Size(457.0, 190.0), 0.5, CloudType.high),
            CloudImage("cumulus_h_5", Size(400.0, 185.0), 0.5, CloudType.high),
            CloudImage("cumulus_h_6", Size(534.0, 131.0), 0.3, CloudType.high),
            CloudImage("cumulus_h_7", Size(969.0, 261.0), 0.3, CloudType.high),
            CloudImage("cumulus_h_8", Size(1146.0, 300.0), 0.3, CloudType.high)
        )
        highImage = buildAverageImage(highImages, CloudType.high)

        precipitationImages = arrayOf(
            CloudImage("bygesky_1", Size(399.0, 187.0), 0.5, CloudType.precipitation),
            CloudImage("bygesky_2", Size(386.0, 135.0), 0.5, CloudType.precipitation),
            CloudImage("bygesky_3", Size(397.0, 188.0), 0.5, CloudType.precipitation),
            CloudImage("bygesky_4", Size(398.0, 134.0), 0.5, CloudType.precipitation)
        )
        precipitationImage = buildAverageImage(precipitationImages, CloudType.precipitation)

        // Fog has a single texture and no average image.
        fogImage = CloudImage("fog_texture", Size(478.0, 267.0), 1.0, CloudType.fog)
    }

    fun getAverageImage(type: CloudType): CloudImage {
        return when (type) {
            CloudType.low -> lowImage
            CloudType.med -> medImage
            CloudType.high -> highImage
            CloudType.precipitation -> precipitationImage
            // Fog gets the empty placeholder here, while getImagesOfType offers its one texture.
            CloudType.fog -> CloudImage.Companion.empty
        }
    }

    fun getImagesOfType(type: CloudType): Array<CloudImage> {
        return when (type) {
            CloudType.low -> this.lowImages
            CloudType.med -> this.medImages
            CloudType.high -> this.highImages
            CloudType.precipitation -> this.precipitationImages
            CloudType.fog -> arrayOf<CloudImage>(
                fogImage
            )
        }
    }

    fun pickRandomImage(type: CloudType): CloudImage {
        val images = getImagesOfType(type)
        // The index is the draw scaled by the catalog size and truncated; for example, a draw of
        // 0.7 over the five med images picks index 3.
        return images[(random.nextDouble() * images.size).toInt()]
    }

    companion object {
        /**
         * Produces an average of the images' dimensions and fill rates.
         * @param images
         * @param type
         */
        private fun buildAverageImage(images: Array<CloudImage>, type: CloudType): CloudImage {
            val averageImage = CloudImage(
                "average_" + CloudTypeLabels.nameOf(type),
                Size(0.0, 0.0),
                0.0,
                type
            )

            // Sums every width, height and fill rate into a fresh Size, then divides each by the
            // count. The catalog images themselves are not modified.
            for (image in images) {
                averageImage.size.width =
                    averageImage.size.width + image.size.width
                averageImage.size.height =
                    averageImage.size.height + image.size.height
                averageImage.fillRate = averageImage.fillRate + image.fillRate
            }
            // Needs a non-empty array: with no images the division yields NaN. Every catalog built
            // in init has four or more images.
            averageImage.size.width = averageImage.size.width / images.size
            averageImage.size.height = averageImage.size.height / images.size
            averageImage.fillRate = averageImage.fillRate / images.size
            return averageImage
        }
    }
}
