/*
 * Drives a scrollable sky visualization for the selected location's forecast.
 * fetchOldLocationForecast combines location state with refresh signals and loads a forecast.
 * handleLocationForecast then builds VisualizationData and cloud markers, and renderForecast
 * configures the attached view. After that, each horizontal offset given to onScrolled becomes an
 * interval index plus a fraction, and cloud cover, precipitation, fog, wind and sun and moon state
 * are blended between that interval and the next before being pushed to the view. Rendering state
 * (currentPosition, visualizationData, cloudScroller, firstScroll) is shared between the load path
 * and the scroll path, so onScrolled only renders after a forecast has been handled.
 */
package app.sky

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.time.LocalDateTime

import kotlin.math.min

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

import app.clouds.CloudScroller

import app.sky2.SkyDataProvider
import app.sky2.SkyView2
import app.sky2.VisualizationData

import app.location2.SelectedLocationDataSource
import app.forecast2.OldLocationForecastRepository
import datasource.request.RefreshForecastDataSource

import app.location.LocationState

import app.celestial.CelestialStateData
import app.celestial2.CelestialArc
import app.sky3.SkyIntervalColor
import visualization.VisualizationBuilder
import app.weather.mapper.PrecipitationMapper
import app.forecast9.MoonPhase
import app.forecast9.PrecipitationFormatter
import logging.Logger
import screenarea.ParticleConfig
import screenarea.PrecipitationArea

/**
 * Loading and error flags are exposed as read-only StateFlows, while every drawing call goes to
 * the nullable view.
 */
class VisualizationDetailViewModel(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val visualizationDataFactory: SkyDataProvider,
    private val skyUtil: SkyColorProvider,
    private val vSize: VisualizationSizes,
    private val oldLocationForecastRepository: OldLocationForecastRepository,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val visualizationRepository: VisualizationRepository,
    private val accessibilityRepository: AccessibilityRepository
) : ViewModel() {
    /**
     * Every push to the view uses a safe call, so updates made while no view is attached are
     * dropped.
     */
    var view: SkyView2? = null
    private var pixelWidthPerUnit = 0f
    private var currentForecastInterval: ForecastIntervalDto? = null
    /**
     * Index of the interval last reported for the scroll offset; handleLocationForecast resets it
     * to 0 if it is out of range for new data.
     */
    private var currentPosition = 0
    private var cloudScroller: CloudScroller? = null
    /**
     * When true, the next scroll reports the current interval even if the index did not change.
     */
    private var firstScroll = false
    private var visualizationData: VisualizationData? = null
    /**
     * Kept so restartOldForecastLoad can cancel the previous collector before starting a new one.
     */
    private var oldForecastJob: Job? = null

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val loading = _loading.asStateFlow()
    private val _error: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val error = _error.asStateFlow()

    val talkbackEnabled = accessibilityRepository.talkbackEnabled
    val dataState = visualizationRepository.data

    private val contentWidth = vSize.screenWidth - vSize.paddingLeftPrecipitation
    private val contentHeight = vSize.screenHeight - vSize.paddingTopPrecipitation - vSize.paddingBottom

    /**
     * Blocks the constructing thread until the repository emits its first value.
     */
    val hasScrollTipBeenShow: Boolean = runBlocking { visualizationRepository.isScrollTipShown().first() }

    private fun updateThunder(currentForecastInterval: ForecastIntervalDto) {
        // A null symbol counts as no thunder.
        view?.setCloudsVisible(currentForecastInterval.symbol?.isThunder ?: false)
    }

    private fun updateForecastInterval(forecastIntervalDto: ForecastIntervalDto, firstItem: Boolean) {
        talkbackEnabled.value
        view?.showInterval(forecastIntervalDto, firstItem, talkbackEnabled.value)
    }

    private fun updateSky(
        visualizationData: VisualizationData,
        cloudFraction: Float,
        scrollPos: Int,
        currentForecastInterval: ForecastIntervalDto,
        skyColor: Int
    ) {
        // The moon reuses the celestial state's sunY field as its vertical position.
        val celestialState = visualizationData.moonPosition.positionAt(scrollPos, vSize.maxCelestialHeight)
        // Falls back to the current time when the interval start has no LocalDateTime form.
        val moonPhaseValue = MoonPhase.getMoonPhase(currentForecastInterval.start.toLocalDateTime() ?: LocalDateTime.now())
        val aboveHorizon = visualizationData.coordinates.latitude < 0
        view?.setMoon(celestialState.sunY, cloudFraction, moonPhaseValue, skyColor, aboveHorizon)
    }

    private fun updatePrecipitation(
        intervalNext: ForecastIntervalDto,
        intervalCurrent: ForecastIntervalDto,
        precipitationCurrent: Float,
        precipitationNext: Float,
        windSpeed: Float,
        nightAlpha: Float,
        interpolateFactor: Float
    ) {
        val particlesNext = getSnowParticles(intervalNext, precipitationCurrent)
        val particlesCurrent = getSnowParticles(intervalCurrent, precipitationNext)
        // Linear blend by interpolateFactor: with particles 0.8 and 0.4 at factor 0.25, the result
        // is 0.8*0.75 + 0.25*0.4 = 0.7.
        val snowParticles = particlesNext * (1 - interpolateFactor) + interpolateFactor * particlesCurrent
        val rainParticles = getRainParticles(intervalNext, precipitationCurrent) * (1 - interpolateFactor) + interpolateFactor * getRainParticles(intervalCurrent, precipitationNext)
        view?.setPrecipitation(nightAlpha, 1f, rainParticles, snowParticles, windSpeed)
    }

    private fun updateSkyColor(skyIntervalColor: SkyIntervalColor, alphaBackgroundClouds: Float, cloudFractionInterpolated: Float, precipitationInterpolated: Float) {
        view?.updateSkyState(skyIntervalColor, alphaBackgroundClouds, cloudFractionInterpolated, precipitationInterpolated)
    }

    /**
     * The sun state is pushed to the view and also returned, because its sunDegree drives the sky
     * color computed afterwards.
     */
    private fun createCelestialVisualization(visualizationData: VisualizationData, scrollPos: Int, cloudFraction: Float): CelestialStateData {
        val celestialData = visualizationData.sunPosition.positionAt(scrollPos, vSize.maxCelestialHeight, 0.35f)
        val alpha = visualizationDataFactory.getCloudAlpha(cloudFraction)
        // Cloud cover dims the sun through the provider's cloud alpha.
        celestialData.sunVisibility = alpha
        setCelestialVisualization(celestialData)
        return celestialData
    }

    private fun updateWind(windSpeed: Float, windAngle: Float) {
        view?.let {
            it.setWind(windSpeed, windAngle)
        }
        view?.let {
            it.setWindAngle(windAngle)
        }
    }

    private fun handleLocationForecast(locationForecast: LocationForecast) {
        Logger.debug("getUserLocations: %s", currentPosition)
        // Rebuilt from scratch for every forecast emission.
        val visualizationData = visualizationDataFactory.getVisualizationData(locationForecast, false, vSize.sunSize)

        // A position kept from earlier data may exceed the new list, so it falls back to the first
        // interval.
        if (currentPosition >= visualizationData.cloudItemVDataList.size) {
            currentPosition = 0
        }

        // Markers are laid out for the content area; CloudScroller turns later scroll offsets into
        // screen cloud state.
        val markersList = VisualizationBuilder.buildVisualization(vSize.density, visualizationData, contentWidth.toFloat(), contentHeight.toFloat())
        cloudScroller = CloudScroller(markersList)
        Logger.debug("handleViewLoaded")
        // force the interval to be reported on the next scroll
        firstScroll = true
        // Stored before rendering so that scroll callbacks triggered by renderForecast already
        // find the data.
        this.visualizationData = visualizationData
        renderForecast(locationForecast, visualizationData, currentPosition)
    }

    private fun updateForScrollPosition(visualizationData: VisualizationData, scrollCurrent: Int) {
        // Clamps the offset into 0..totalScrollWidth.
        val scrollPos = if (scrollCurrent < 0) 0 else min(scrollCurrent, visualizationData.totalScrollWidth)
        val numItems = visualizationData.forecastDtoList.size
        // Proportional index, for example 24 intervals, total width 2400 and scroll 1250 give (24
        // * 0.5208).toInt() = 12; at the right end pos equals numItems, which is why it is capped
        // below.
        val pos = (numItems * (scrollPos / visualizationData.totalScrollWidth.toFloat())).toInt()
        val changed = currentPosition != pos || firstScroll
        firstScroll = false
        currentPosition = pos
        val currentPosCapped = min(pos, numItems - 1)
        // The last interval pairs with itself, so nothing is blended past the end of the list.
        val nextPosCapped = min((currentPosCapped + 1), numItems - 1)
        val forecastIntervalCurrent = visualizationData.forecastDtoList[currentPosCapped]
        val forecastIntervalNext = visualizationData.forecastDtoList[nextPosCapped]
        val intervalWidth = visualizationData.intervalSize
        // The offset inside the current interval becomes a 0..1 fraction, for example intervalSize
        // 100, scroll 1250 and index 12 give mod 50 and factor 0.5.
        val mod = scrollPos - (currentPosCapped * intervalWidth)
        val interpolateFactor = mod / intervalWidth.toFloat()
        currentForecastInterval = forecastIntervalCurrent
        val cloudFractionCurrent = SkyColorProvider.getCloudCoverFraction(forecastIntervalCurrent)
        val cloudFractionNext = SkyColorProvider.getCloudCoverFraction(forecastIntervalNext)
        val cloudFractionInterpolated = (cloudFractionCurrent * (1 - interpolateFactor) + interpolateFactor * cloudFractionNext)
        val precipitationCurrent = PrecipitationFormatter.getNormalizedPrecipitation(forecastIntervalCurrent)
        val precipitationNext = PrecipitationFormatter.getNormalizedPrecipitation(forecastIntervalNext)
        val precipitationInterpolated = interpolateFactor * precipitationNext + (1 - interpolateFactor) * precipitationCurrent
        // Fog percent becomes 0..1; a missing cloud cover counts as no fog.
        val fogCurrent = (forecastIntervalCurrent.cloudCover?.fog ?: 0) / 100.0f
        val fogNext = (forecastIntervalNext.cloudCover?.fog ?: 0) / 100.0f
        val fogInterpolated = fogCurrent * (1 - interpolateFactor) + interpolateFactor * fogNext
        val windSpeedCurrent = forecastIntervalCurrent.wind?.speed ?: 0f
        val windSpeedNext = forecastIntervalNext.wind?.speed ?: 0f
        val windSpeed = windSpeedCurrent * (1 - interpolateFactor) + interpolateFactor * windSpeedNext
        val celestialData = createCelestialVisualization(visualizationData, scrollPos, cloudFractionInterpolated)
        val skyIntervalColor = skyUtil.createSkyState(
            celestialData.sunDegree, cloudFractionInterpolated, precipitationInterpolated,
            fogInterpolated
        )
        updateSky(visualizationData, cloudFractionInterpolated, scrollPos, forecastIntervalCurrent, skyIntervalColor.skyColors.topColor)
        updatePrecipitation(
            forecastIntervalCurrent, forecastIntervalNext, precipitationCurrent, precipitationNext, windSpeed,
            skyIntervalColor.nightAlpha,
            interpolateFactor
        )
        // Interval text is shown only when the index changes or a new forecast was loaded; index 0
        // is flagged as the first item.
        if (changed) {
            updateForecastInterval(forecastIntervalCurrent, currentPosition == 0)
        }
        val windAngleCurrent = forecastIntervalCurrent.wind?.direction ?: 0f
        val windAngleNext = forecastIntervalNext.wind?.direction ?: 0f
        // The wind direction is turned along the shorter arc. From 350 to 10 the raw delta -340
        // becomes +20, so factor 0.5 gives 360. From 10 to 350 the raw delta 340 becomes -20.
        val delta1 = windAngleNext - windAngleCurrent
        val delta2 = if (delta1 > 180) {
            delta1 - 360
        } else {
            delta1
        }
        val finalDelta = if (delta2 < -180) {
            delta2 + 360
        } else {
            delta2
        }
        val windAngle = windAngleCurrent + interpolateFactor * finalDelta
        updateWind(windSpeed, windAngle)
        updateThunder(forecastIntervalCurrent)
        // If the scroller returns null, the screen clouds keep their last state.
        cloudScroller?.update(scrollPos.toDouble())?.let {
            view?.setScreenClouds(it, skyIntervalColor.cloudColor)
        }
        updateSkyColor(skyIntervalColor, cloudFractionInterpolated, cloudFractionInterpolated, precipitationInterpolated)
    }

    /**
     * Builds primary and secondary particle areas of equal size below the precipitation start,
     * plus a square wind-arrow area anchored by the right and top wind paddings.
     */
    private fun createLayout(): PrecipitationArea {
        val precipitationArea = PrecipitationArea()
        val width = contentWidth - vSize.paddingLeftPrecipitation
        val height = contentHeight - vSize.precipitationStart
        pixelWidthPerUnit = (width * height) / vSize.density
        precipitationArea.setPrimaryArea(
            ParticleConfig(
                width, height, 0f,
                vSize.paddingTopPrecipitation + vSize.precipitationStart
            )
        )
        precipitationArea.setSecondaryArea(
            ParticleConfig(
                width, height, 0f,
                vSize.paddingTopPrecipitation + vSize.precipitationStart
            )
        )
        precipitationArea.setWindArrowArea(ParticleConfig(vSize.windSize, vSize.windSize, vSize.screenWidth - vSize.windSize - vSize.windPaddingRight, vSize.windPaddingTop))
        return precipitationArea
    }

    private fun fetchOldLocationForecast(): Job {
        return viewModelScope.launch {
            // onStart emits false so combine can emit as soon as a location arrives, without
            // waiting for a refresh. Each new location state or refresh value reruns the block
            // with the latest of both.
            selectedLocationDataSource.state.combine(refreshForecastDataSource.refresh.onStart { emit(false) }) { it, refresh ->
                when (it) {
                    // While the location is loading or absent, the view and the flags are left
                    // unchanged.
                    LocationState.LocationLoading, LocationState.NoLocation -> Unit // noop
                    LocationState.ErrorLocation -> {
                        view?.clearView()
                        _error.value = true
                    }
                    is LocationState.LocationData -> {
                        // Each location emission sets loading true until the lookup below
                        // finishes.
                        _loading.value = true
                        val locationId = it.parentPath
                        // The refresh flag is forwarded so the repository can decide whether to
                        // reload.
                        val locationForecast = oldLocationForecastRepository.getOldLocationForecastFromLocationId(locationId, refresh)
                        // Needs a forecast, celestial events and at least one short interval;
                        // anything less clears the view and raises the error flag.
                        if (locationForecast?.forecast != null && locationForecast.celestialEvents != null && locationForecast.forecast?.shortIntervals?.firstOrNull() != null) {
                            view?.setLocationForecast(locationForecast)
                            handleLocationForecast(locationForecast)
                            _error.value = false
                            _loading.value = false
                        } else {
                            _error.value = true
                            view?.clearView()
                            Logger.debug("No locationForecast")
                            _loading.value = false
                        }
                    }
                }
            }.collect()
        }
    }

    /**
     * Rain takes the full amount, sleet half and every other phase none, so sleet splits its
     * amount evenly with getSnowParticles.
     */
    private fun getRainParticles(interval: ForecastIntervalDto, particles: Float): Float {
        return when (PrecipitationMapper.toPrecipitationPhase(interval)) {
            PrecipitationPhase.SLEET -> {
                particles / 2
            }

            PrecipitationPhase.RAIN -> {
                particles
            }

            else -> {
                0f
            }
        }
    }

    /**
     * Mirrors getRainParticles: snow takes the full amount and sleet takes half.
     */
    private fun getSnowParticles(interval: ForecastIntervalDto, particlesCurrent: Float): Float {
        return when (PrecipitationMapper.toPrecipitationPhase(interval)) {
            PrecipitationPhase.SNOW -> {
                particlesCurrent
            }

            PrecipitationPhase.SLEET -> {
                particlesCurrent / 2
            }

            else -> {
                0f
            }
        }
    }

    private fun setCelestialVisualization(celestialVData: CelestialStateData) {
        view?.let { it.setCelestialData(celestialVData) }
    }

    private fun renderForecast(
        locationForecast: LocationForecast,
        visualizationData: VisualizationData,
        currPositionChild: Int
    ) {
        // Pixel offset of the starting interval, used as the initial scroll position.
        val width = currPositionChild * visualizationData.intervalSize
        view?.showNoData()
        view?.showForecast(locationForecast, visualizationData, currPositionChild, visualizationData.intervalSize, width)
        view?.setScrollRange(visualizationData.totalScrollWidthPadding, width)
        view?.setPrecipitationArea(createLayout())
        // Starting at the first interval scrolls to 10 px before the end of that interval instead.
        if (currPositionChild == 0) {
            // initial scroll offset within the first interval
            val x = visualizationData.intervalSize - 10
            view?.setScrollX(x)
        }
    }

    fun onScrolled(scrollX: Int) {
        // Before any forecast has been handled, scrolls are logged and ignored.
        visualizationData?.let { updateForScrollPosition(it, scrollX) } ?: run { Logger.error("Missing visualizationData") }
    }

    fun onScrolledToTop() {
        viewModelScope.launch {
            visualizationRepository.scrolledToTop()
        }
    }

    /**
     * A position set before loading decides where renderForecast starts scrolling.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setScrollTipToShown() {
        viewModelScope.launch {
            visualizationRepository.setScrollTipShown()
        }
    }

    fun checkTalkback() {
        viewModelScope.launch {
            accessibilityRepository.checkTalkback()
        }
    }

    /**
     * Does nothing without an attached view; otherwise it replaces the running collector so only
     * one collector is active.
     */
    fun restartOldForecastLoad() {
        view?.let {
            oldForecastJob?.cancel()
            oldForecastJob = fetchOldLocationForecast()
        }
    }

    /**
     * Asks the refresh source to refresh; the collector in fetchOldLocationForecast listens to
     * that source's refresh flow.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshForecastDataSource.refreshData(true)
        }
    }
}
