/*
 * Builds the cloud layers for one forecast interval: for the low, medium, high and precipitation
 * types that have positive cover, it creates a layer and asks the builder to fill it with clouds.
 * A layer is kept only if the builder returned at least one cloud, so layers holds just the types
 * that will draw something.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCInterval(
    val config: YCConfig,
    builder: YCCloudPerspectiveBuilder,
    val forecast: YCForecast,
    val brightness: Double
) {
    var layers: MutableList<YCCloudLayer> = arrayListOf()

    init {
        for (type in listOf(
            YCType.low,
            YCType.med,
            YCType.high,
            YCType.precipitation
        )) {
            if (forecast.coverForType(type) > 0) {
                val layer = YCCloudLayer(
                    type,
                    config,
                    forecast,
                    brightness
                )
                layer.clouds = builder.buildCloudsForType(type, layer).toMutableList()
                if (layer.clouds.isNotEmpty()) {
                    layers.add(layer)
                }
            }
        }
    }

    /**
     * Horizontal offset of this interval, from screen width times forecast index; for example,
     * width 400.0 at index 3 gives 1200.
     */
    val offsetX: Long
        get() = config.screenSize.width.toLong() * forecast.index

    /**
     * Returns the cloud count of the first layer with this type, or 0 when no layer of that type
     * was kept.
     */
    fun cloudCountForType(type: YCType): Long {
        for (layer in layers) {
            if (layer.type == type) return layer.clouds.size.toLong()
        }
        return 0
    }
}
