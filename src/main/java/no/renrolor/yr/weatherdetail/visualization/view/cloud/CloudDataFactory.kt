/*
 * Builds a YCConfig for cloud drawing from the visualization's size and forecast list. Width and
 * height in pixels are divided by density, and each forecast becomes one YCForecast whose x
 * position starts at 0 and advances by intervalSize per entry.
 */
package no.renrolor.yr.weatherdetail.visualization.view.cloud

import no.renrolor.yr.library.commonui.utils.visualization.YCConfig
import no.renrolor.yr.library.commonui.utils.visualization.YCForecast
import no.renrolor.yr.library.commonui.utils.visualization.YCSize
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationData

object CloudDataFactory {

    fun initConfig(density: Float, visualizationData: VisualizationData, visualizationWidth: Float, visualizationHeight: Float): YCConfig? {
        val ycSize = YCSize(visualizationWidth / density.toDouble(), visualizationHeight / density.toDouble())
        var position = 0.0

        val forecastList = arrayListOf<YCForecast>()
        for (weather in visualizationData.forecastDtoList) {
            // Missing cloud cover or precipitation fields become 0, and precipitation is truncated
            // to Int, so 2.9 becomes 2.
            val item = YCForecast(position,
                    weather.cloudCover?.low ?: 0,
                    weather.cloudCover?.middle ?: 0,
                    weather.cloudCover?.high ?: 0,
                    weather.cloudCover?.value ?: 0, weather.precipitation?.value?.toInt() ?: 0, weather.cloudCover?.fog ?: 0)
            forecastList.add(item)
            position += visualizationData.intervalSize.toDouble()
        }
        val config = YCConfig(ycSize, forecastList) {}

        return config
    }
}
