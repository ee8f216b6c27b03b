/*
 * Declares the calls a detail visualization view takes for sky, precipitation, sun and moon,
 * clouds, wind, metadata and scrolling. Setup goes through initViews, initClouds, initScroll and
 * initPrecipitation. It extends LifecycleOwner, so callers can scope lifecycle-aware work to the
 * view.
 */
package no.renrolor.yr.weatherdetail.visualization.view

import androidx.lifecycle.LifecycleOwner

import no.renrolor.yr.common.util.boutil.MoonPhaseUtil
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.library.commonui.utils.visualization.YCCachedCloud
import no.renrolor.yr.library.commonui.utils.visualization.celestial.CelestialStateVData
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyIntervalColor
import no.renrolor.yr.opengl.input.PrecipitationScreenAreaDefinition
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

interface VisualizationDetailView: LifecycleOwner {
    fun setSky(skyIntervalColor: SkyIntervalColor, alphaBackgroundClouds: Float, cloudFractionInterpolated: Float, precipitationInterpolated: Float)
    fun setPrecipitation(nightAlpha: Float, speed: Float, rainParticles: Float, snowParticles: Float, windSpeed: Float)
    fun setMoonHeight(moonY: Float, cloudFraction: Float, moonPhase: MoonPhaseUtil, skyColor: Int)
    fun setSunHeight(celestialVData: CelestialStateVData)
    fun setMetadata(forecastInterval: ForecastIntervalDto, firstItem: Boolean)
    fun setMetadataWindDirection(windAngle: Float)
    fun setClouds(screenClouds: List<YCCachedCloud>, cloudColor: Int)
    fun setWind(windSpeed: Float, windAngle: Float)
    fun animateScrollView(scrollX: Int)
    fun setLightningVisibility(visible: Boolean)
    fun reset(locationForecast: LocationForecast)
    fun locationCouldNotBeLoaded()
    /**
     * visualizationData has the type that VisualizationDataFactory.getData returns, including its
     * interval list and scroll widths.
     */
    fun initViews(locationForecast: LocationForecast, visualizationData: VisualizationData, currentPosition: Int, intervalSize: Int, currentX: Int)
    fun initClouds()
    fun initScroll(totalScrollWidthWithPadding: Int, currentX: Int)

    /**
     * The default body does nothing, so implementers that draw no precipitation need not override
     * it.
     */
    fun initPrecipitation(precipitationScreenAreaDefinition: PrecipitationScreenAreaDefinition) {
    }
}
