/*
 * Declares the operations a sky rendering view exposes. These cover clearing and no-data states,
 * interval and forecast display, celestial and moon state, clouds, wind, precipitation and
 * horizontal scrolling. Extending LifecycleOwner lets callers bind observers to the view's
 * lifecycle.
 */
package app.sky2

import androidx.lifecycle.LifecycleOwner
import app.celestial.CelestialStateData
import app.clouds.CacheEntry
import screenarea.PrecipitationArea
import app.sky3.SkyIntervalColor
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

interface SkyView2: LifecycleOwner {
    fun clearView()
    fun showInterval(forecastInterval: ForecastIntervalDto, firstItem: Boolean, talkBackActive: Boolean)
    fun setCelestialData(celestialVData: CelestialStateData)
    fun showNoData()
    fun setLocationForecast(locationForecast: LocationForecast)
    fun setScreenClouds(screenClouds: List<CacheEntry>, cloudColor: Int)
    fun setCloudsVisible(visible: Boolean)
    fun updateSkyState(
        skyIntervalColor: SkyIntervalColor,
        alphaBackgroundClouds: Float,
        cloudFractionInterpolated: Float,
        precipitationInterpolated: Float
    )
    fun setScrollX(scrollX: Int)
    fun setWind(windSpeed: Float, windAngle: Float)
    fun setPrecipitation(
        nightAlpha: Float,
        speed: Float,
        rainParticles: Float,
        snowParticles: Float,
        windSpeed: Float
    )
    fun setPrecipitationArea(precipitationScreenAreaDefinition: PrecipitationArea)
    fun setWindAngle(windAngle: Float)
    fun setMoon(
        moonY: Float,
        cloudFraction: Float,
        moonPhase: Float,
        skyColor: Int,
        rotate: Boolean
    )
    fun setScrollRange(totalScrollWidthWithPadding: Int, currentX: Int)

    /**
     * VisualizationData is the type SkyDataProvider.getVisualizationData returns. It carries
     * intervals, cloud items, sun and moon arcs, scroll widths, interval width and coordinates.
     */
    fun showForecast(
        locationForecast: LocationForecast,
        visualizationData: VisualizationData,
        currentPosition: Int,
        intervalSize: Int,
        currentX: Int
    )
}
