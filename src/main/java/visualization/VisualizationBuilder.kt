/*
 * Turns VisualizationData into a CloudScene by dividing the pixel size by the display density and
 * mapping each forecast entry to a Forecast in list order. Missing cloud or precipitation values
 * become 0, and a no-op string callback completes the scene.
 */
package visualization

import app.clouds.CloudScene
import app.clouds.Forecast
import app.clouds.Size
import app.sky2.VisualizationData

object VisualizationBuilder {
    fun buildVisualization(
        density: Float,
        visualizationData: VisualizationData,
        visualizationWidth: Float,
        visualizationHeight: Float
    ): CloudScene {
        return CloudScene(
            Size(
                visualizationWidth.div(density.toDouble()),
                visualizationHeight.div(density.toDouble())
            ),
            forecasts = run {
                // Each Forecast takes the current i before also adds the interval size, so an
                // interval of 3 gives dates 0, 3, 6 and so on.
                var i = 0.0
                ArrayList(
                    visualizationData.forecastDtoList.map {
                        Forecast(
                            date = i,
                            low = it.cloudCover?.low ?: 0,
                            med = it.cloudCover?.middle ?: 0,
                            high = it.cloudCover?.high ?: 0,
                            value = it.cloudCover?.value ?: 0,
                            precipitation = it.precipitation?.value?.toInt() ?: 0,
                            fog = it.cloudCover?.fog ?: 0
                        ).also { i += visualizationData.intervalSize }
                    }
                )
            },
            ::consumeString
        )
    }

    /**
     * Any string the scene passes here is discarded.
     */
    private fun consumeString(string: String) {}
}
