/*
 * Holds the screen size, the forecast list and a fixed catalogue of cloud images for each layer
 * type, and answers image lookups for the other visualization classes. Construction first numbers
 * each forecast by its list position. It then fills the low, medium, high and precipitation
 * arrays, computing an average image for each right after its array is set, and ends by building
 * the single fog texture. These private fields are assigned only in the init block, so later
 * lookups return the same objects every time. randomCloudForType picks an entry by scaling one
 * draw from the config's random source by the array size.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCConfig(
    val screenSize: YCSize,
    val forecasts: List<YCForecast>,
    debug: (String) -> Unit
) {
    /**
     * Kept as a property so the controller can point the shared ycout logger at it.
     */
    val debug = debug
    /**
     * One random source per config, drawn from by randomCloudForType.
     */
    val random = YCRandom()

    /**
     * Property initializers run in declaration order before the init block, so these hold empty
     * arrays and the dummy image only until init replaces them.
     */
    private var lowImages: Array<YCImage> = arrayOf()
    private var medImages: Array<YCImage> = arrayOf()
    private var highImages: Array<YCImage> = arrayOf()
    private var precipImages: Array<YCImage> = arrayOf()
    private var averageLow: YCImage = YCImage.dummy
    private var averageMed: YCImage = YCImage.dummy
    private var averageHigh: YCImage = YCImage.dummy
    private var averagePrecip: YCImage = YCImage.dummy
    private var fogTexture: YCImage = YCImage.dummy

    /**
     * Frame at the origin covering the whole screen; the fog layer tests tile frames against it to
     * decide which tiles get alpha.
     */
    val screenFrame = YCFrame(screenSize, YCPosition(0.0, 0.0))

    init  {
        run {
            // Overwrites any index already on the forecast with its position in the list; the
            // controller prints it in debug output.
            for (i in forecasts.indices) {
                forecasts[i].index = i.toLong()
            }
        }

        run {
            this.lowImages = arrayOf(
                YCImage("cumulus_l_1", YCSize(width = 267.0, height = 154.0), 0.5, YCType.low),
                YCImage("cumulus_l_2", YCSize(width = 267.0, height = 184.0), 0.5, YCType.low),
                YCImage("cumulus_l_3", YCSize(width = 263.0, height = 94.0), 0.5, YCType.low),
                YCImage("cumulus_l_4", YCSize(width = 267.0, height = 108.0), 0.5, YCType.low)
            )
            // Low average: widths 267, 267, 263, 267 give 266.0, heights 154+184+94+108=540 give
            // 135.0, and fill rate stays 0.5.
            this.averageLow = YCConfig.Companion.buildAverageImageForImages(this.lowImages, YCType.low)
        }

        run {
            this.medImages = arrayOf(
                YCImage("cumulus_m_1", YCSize(width = 339.0, height = 143.0), 0.5, YCType.med),
                YCImage("cumulus_m_2", YCSize(width = 331.0, height = 184.0), 0.5, YCType.med),
                YCImage("cumulus_m_3", YCSize(width = 150.0, height = 50.0), 0.5, YCType.med),
                YCImage("cumulus_m_4", YCSize(width = 339.0, height = 169.0), 0.5, YCType.med),
                YCImage("cumulus_m_5", YCSize(width = 406.0, height = 130.0), 0.5, YCType.med)
            )
            this.averageMed = YCConfig.Companion.buildAverageImageForImages(this.medImages, YCType.med)
        }

        run {
            this.highImages = arrayOf(
                YCImage("cumulus_h_1", YCSize(width = 416.0, height = 176.0), 0.5, YCType.high),
                YCImage("cumulus_h_2", YCSize(width = 267.0, height = 105.0), 0.5, YCType.high),
                YCImage("cumulus_h_3", YCSize(width = 396.0, height = 165.0), 0.5, YCType.high),
                YCImage("cumulus_h_4", YCSize(width = 457.0, height = 190.0), 0.5, YCType.high),
                YCImage("cumulus_h_5", YCSize(width = 400.0, height = 185.0), 0.5, YCType.high),
                YCImage("cumulus_h_6", YCSize(width = 534.0, height = 131.0), 0.3, YCType.high),
                YCImage("cumulus_h_7", YCSize(width = 969.0, height = 261.0), 0.3, YCType.high),
                YCImage("cumulus_h_8", YCSize(width = 1146.0, height = 300.0), 0.3, YCType.high)
            )
            // Five fill rates of 0.5 and three of 0.3 average to (2.5+0.9)/8 = 0.425 for the high
            // layer.
            this.averageHigh = YCConfig.Companion.buildAverageImageForImages(this.highImages, YCType.high)
        }

        run {
            this.precipImages = arrayOf(
                YCImage("bygesky_1", YCSize(width = 399.0, height = 187.0), 0.5, YCType.precipitation),
                YCImage("bygesky_2", YCSize(width = 386.0, height = 135.0), 0.5, YCType.precipitation),
                YCImage("bygesky_3", YCSize(width = 397.0, height = 188.0), 0.5, YCType.precipitation),
                YCImage("bygesky_4", YCSize(width = 398.0, height = 134.0), 0.5, YCType.precipitation)
            )
            this.averagePrecip = YCConfig.Companion.buildAverageImageForImages(this.precipImages, YCType.precipitation)
        }

        // Fog uses one full-fill texture and no average image.
        this.fogTexture = YCImage("fog_texture", YCSize(width = 478.0, height = 267.0), 1.0, YCType.fog)
    }

    fun averageImageForType(type: YCType): YCImage {
        return when (type) {
            YCType.low -> this.averageLow
            YCType.med -> this.averageMed
            YCType.high -> this.averageHigh
            YCType.precipitation -> this.averagePrecip
            // Fog has no average, so callers get the shared dummy with an empty name and zero
            // size.
            YCType.fog -> YCImage.Companion.dummy
        }
    }

    fun imagesForType(type: YCType): Array<YCImage> {
        return when (type) {
            YCType.low -> this.lowImages
            YCType.med -> this.medImages
            YCType.high -> this.highImages
            YCType.precipitation -> this.precipImages
            // A new one-element array on each call, so a random pick for fog always returns the
            // fog texture.
            YCType.fog -> arrayOf(this.fogTexture)
        }
    }

    fun randomCloudForType(type: YCType): YCImage {
        val images = imagesForType(type)
        // toInt truncates the scaled draw, e.g. 5 medium images with a draw of 0.43 give 2.15,
        // index 2, cumulus_m_3.
        val idx = (images.size.toDouble() * this.random.next()).toInt()
        return images[idx]
    }

     companion object {
         /**
          * Starts from a zero-sized image named like average_low, sums width, height and fill rate
          * of every image into it in place, then divides each sum by the image count.
          */
         private fun buildAverageImageForImages(images: Array<YCImage>, type: YCType): YCImage {
             val image =
                 YCImage("average_" + YCDescription.forType(type), YCSize(width = 0.0, height = 0.0), 0.0, type)
             for (smallImage in images) {
                 image.size.height += smallImage.size.height
                 image.size.width += smallImage.size.width
                 image.fillRate += smallImage.fillRate
             }
             image.size.height /= images.size.toDouble()
             image.size.width /= images.size.toDouble()
             image.fillRate /= images.size.toDouble()
             return image
         }
     }
 }
