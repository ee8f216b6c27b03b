/*
 * One forecast's slice of the scene. Construction asks the generator for clouds of each type with
 * a positive count, in low, med, high, precipitation order, and keeps only the non-empty layers.
 */
package app.clouds

class Interval(private val scene: CloudScene, builder: CloudGenerator, val forecast : Forecast, val brightness: Double) {
    private val orderedCloudTypes = listOf(CloudType.low, CloudType.med, CloudType.high, CloudType.precipitation)

    val clouds = mutableListOf<CloudLayer>()
    /**
     * Recomputed on each read: width 400 and interval offset 2 give 800.
     */
    val pixelOffset get() = scene.screenSize.width.toLong() * forecast.intervalOffset

    init {
        for (cloudType in orderedCloudTypes) {
            val count = forecast.countOf(cloudType)
            if (count > 0) {
                val cloudLayer = CloudLayer(cloudType, scene, forecast, brightness)
                cloudLayer.items = builder.generateClouds(cloudType, cloudLayer)
                if (cloudLayer.items.isNotEmpty()) {
                    clouds.add(cloudLayer)
                }
            }
        }
    }

    /**
     * Returns the first matching layer's size, or 0 when no layer of that type was kept.
     */
    fun countClouds(cloudType: CloudType): Long {
        for (cloudSet in clouds) {
            if (cloudSet.getType() == cloudType) {
                return cloudSet.items.size.toLong()
            }
        }
        return 0
    }
}
