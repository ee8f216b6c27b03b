/*
 * Drives a scrollable weather visualization: it watches the selected location and refresh
 * requests, loads that location's forecast, builds visualization data and a cloud controller, and
 * hands them to the attached view. After loading, each horizontal scroll offset from the view goes
 * to scrollChanged, which maps it to a current and next forecast interval and blends cloud,
 * precipitation, fog, wind and sky values between them before pushing them to the view. The view
 * field must be set before getForecast is called, and no update reaches the view while it is null.
 * Loading and failure are also exposed as state flows.
 */
package no.renrolor.yr.weatherdetail.visualization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.common.util.boutil.MoonPhaseUtil
import no.renrolor.yr.common.util.boutil.PrecipitationUtil
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yr.library.commonui.utils.visualization.YCCachedCloud
import no.renrolor.yr.library.commonui.utils.visualization.YCController
import no.renrolor.yr.library.commonui.utils.visualization.celestial.CelestialStateVData
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyIntervalColor
import no.renrolor.yr.opengl.input.ParticleAreaViewport
import no.renrolor.yr.opengl.input.PrecipitationScreenAreaDefinition
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationData
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDataFactory
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailView
import no.renrolor.yr.weatherdetail.visualization.view.cloud.CloudDataFactory
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.SymbolUtil
import no.renrolor.yrcommon.repository.forecast.common.OldLocationForecastRepository
import no.renrolor.yrcommon.repository.visualization.VisualizationRepository

import timber.log.Timber

class VisualizationDetailViewModel
@Inject
constructor(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val visualizationDataFactory: VisualizationDataFactory,
    private val skyUtil: SkyUtil,
    private val vSize: VisualizationSizes,
    private val oldLocationForecastRepository: OldLocationForecastRepository,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val visualizationRepository: VisualizationRepository,
) : ViewModel() {

    // Set by viewDidLoad; scrollChanged does nothing but log a warning until it is non-null.
    private var visualizationData: VisualizationData? = null

    // Null when CloudDataFactory.initConfig returns null, in which case no clouds are pushed while
    // scrolling.
    private var cloudController: YCController? = null

    // Set to true when new data is loaded, so the next scroll calculation sends metadata even if
    // the position index has not changed; cleared on the first calculation after that.
    private var newWeather = false

    // Index of the forecast interval under the current scroll offset; it is kept across reloads
    // and reset to 0 only when it is past the end of the new data.
    var currentPosition: Int = 0
    private var currentForecastInterval: ForecastIntervalDto? = null

    private var precipitationAreal = 0f

    // Receiver of every visual update; all calls to it are null-safe, so updates made while it is
    // null are dropped.
    var view: VisualizationDetailView? = null

    // Starts as true, so the screen counts as loading before the first forecast arrives.
    private val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asStateFlow()

    private val _failed = MutableStateFlow(false)
    val failed = _failed.asStateFlow()

    val activeTabClicked = visualizationRepository.activeTabClicked

    // Computed once at construction from the screen size minus padding; used for the cloud config
    // and the precipitation area.
    private val visualizationWidth =
        vSize.screenWidth.toFloat() - vSize.paddingLeftPrecipitation
    private val visualizationHeight: Float =
        (vSize.screenHeight.toFloat() - vSize.paddingTopPrecipitation -
                vSize.paddingBottom)

    // Blocks the constructing thread until the repository gives its first value, so the flag is a
    // fixed snapshot and does not follow later changes.
    val hasScrollTipBeenShow = runBlocking {
        visualizationRepository.isScrollTipShown.first()
    }

    fun setScrollTipToShown() {
        viewModelScope.launch {
            visualizationRepository.scrollTipHasBeenShown()
        }
    }

    // Cancels any earlier collection first, so only one forecast subscription runs at a time;
    // calls made while view is null are ignored.
    fun getForecast() {
        if (view != null) {
            job?.cancel()
            job = fetchOldLocationForecastFromSelectedLocation()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshForecastDataSource.refreshData(true)
        }
    }

    fun scrolledToTop() {
        viewModelScope.launch {
            visualizationRepository.scrolledToTop()
        }
    }

    private var job: Job? = null
    // The returned job keeps collecting for as long as it is not cancelled, so each new location
    // or refresh signal reloads the forecast.
    private fun fetchOldLocationForecastFromSelectedLocation(): Job {
        return viewModelScope.launch {
            // The refresh flow starts with false so that combine can emit as soon as the first
            // location arrives, giving an initial load that is not forced; later refresh values
            // pass their own force flag.
            combine(
                selectedLocationDataSource.selectedLocationFlow,
                refreshForecastDataSource.refreshFlow
                    .onStart { emit(false) },
            ) { location, force ->
                if (location == Location.LocationLoading) {
                    return@combine
                } else if (location == Location.NoLocation) {
                    return@combine
                } else if (location == Location.ErrorLocation) {
                    view?.locationCouldNotBeLoaded()
                    _failed.value = true
                    return@combine
                } else if (location == Location.NonExistingLocation) {
                    view?.locationCouldNotBeLoaded()
                    _failed.value = true
                    return@combine
                }
                // Loading and no-location states return without touching the flags; the error
                // states mark failure; only a concrete location goes on to load a forecast.
                if (location !is Location.LocationBO) return@combine
                _isLoading.value = true
                // A null result and a forecast missing its forecast, celestial events or first
                // short interval are both handled as a failure: failed is set, the view is told
                // and loading ends.
                oldLocationForecastRepository.getOldLocationForecastFromLocationId(
                    location.getLocationId(),
                    force
                )?.let { locationForecast: LocationForecast? ->
                    if (locationForecast?.forecast != null
                        && locationForecast.celestialEvents != null
                        && locationForecast.forecast
                            ?.shortIntervals?.firstOrNull() != null
                    ) {
                        // The view is reset with the new forecast before viewDidLoad rebuilds the
                        // data and initializes it again.
                        view?.reset(locationForecast)
                        viewDidLoad(locationForecast)
                        _failed.value = false
                        _isLoading.value = false
                    } else {
                        _failed.value = true
                        view?.locationCouldNotBeLoaded()
                        Timber.d(
                            "No locationForecast"
                        )
                        _isLoading.value = false
                    }
                } ?: run {
                    _failed.value = true
                    view?.locationCouldNotBeLoaded()
                    Timber.d(
                        "No locationForecast"
                    )
                    _isLoading.value = false
                }
            }.collect()
        }
    }


    // Builds visualization data and the cloud controller for a forecast, then sets up the view at
    // the stored position.
    internal fun viewDidLoad(lf: LocationForecast) {

        Timber.d("getUserLocations: %s", currentPosition)
        val data = visualizationDataFactory.getData(
            lf, false,
            vSize.sunSize
        )

        // Example: a stored position of 12 with only 10 cloud items becomes 0, so the view starts
        // at the first interval.
        if (currentPosition >= data.cloudItemVDataList.size) {
            // Position is out of range for the new data
            currentPosition = 0
        }
        val config = CloudDataFactory.initConfig(
            vSize.density.toFloat(), data, visualizationWidth,
            visualizationHeight
        )
        cloudController = config?.let { YCController(it) }
        Timber.d("handleViewLoaded")
        newWeather = true
        visualizationData = data
        handleViewLoaded(lf, data, currentPosition)
    }

    fun scrollChanged(scrollX: Int) {
        if (visualizationData != null) {
            calculateIntervalData(visualizationData!!, scrollX)
        } else {
            Timber.w("Missing visualizationData")
        }
    }

    // Clamps the scroll offset, finds the interval under it and the one after, and interpolates
    // between them using how far the offset has moved into the current interval.
    private fun calculateIntervalData(d: VisualizationData, scrollX: Int) {
        var mScrollX = scrollX
        if (mScrollX < 0) {
            mScrollX = 0
        } else if (mScrollX > d.totalScrollWidth) {
            mScrollX = d.totalScrollWidth
        }
        val forecastSize = d.forecastDtoList.size
        // Example: totalScrollWidth 1000, 10 intervals and scrollX 250 give index (250 / 1000 *
        // 10) = 2.
        var currentPositionCandidate = (mScrollX.toFloat() /
                d.totalScrollWidth.toFloat() * forecastSize.toFloat()).toInt()
        // Checked before newWeather is cleared, so the first calculation after a load never counts
        // as the same position.
        val samePosition = currentPosition == currentPositionCandidate && !newWeather
        newWeather = false
        currentPosition = currentPositionCandidate

        // scrollX equal to totalScrollWidth yields an index equal to the list size, so it is
        // clamped to the last item; the next index then falls back to that same item.
        if (currentPositionCandidate >= forecastSize) {
            currentPositionCandidate = forecastSize - 1
        }
        val intervalC = d.forecastDtoList[currentPositionCandidate]
        var next = currentPositionCandidate + 1
        if (next >= forecastSize) {
            next = currentPositionCandidate
        }
        val intervalN = d.forecastDtoList[next]
        val currentSeconds = (currentPositionCandidate * d.intervalSize).toFloat()
        // Example: index 2 and intervalSize 100 give currentSeconds 200; scrollX 250 then gives a
        // factor of (250 - 200) / 100 = 0.5.
        val interpolateFactor = (mScrollX - currentSeconds) / d.intervalSize.toFloat()
        currentForecastInterval = intervalC

        val cloudC = SkyUtil.getCloudFraction(intervalC)
        val cloudN = SkyUtil.getCloudFraction(intervalN)
        val invFactor = 1 - interpolateFactor
        val cloudInterpolated = cloudC * invFactor + cloudN * interpolateFactor

        val precipitationC = PrecipitationUtil.getPrecipitationFactor(intervalC)
        val precipitationN = PrecipitationUtil.getPrecipitationFactor(intervalN)
        val precipitationInterpolated = precipitationC * invFactor + precipitationN * interpolateFactor

        // Fog is divided by 100 and a missing value counts as 0, so a fog value of 50 becomes 0.5.
        val fogC = (intervalC.cloudCover?.fog ?: 0) / 100f
        val fogN = (intervalN.cloudCover?.fog ?: 0) / 100f
        val fogInterpolated = fogC * invFactor + fogN * interpolateFactor

        val windC = intervalC.wind?.speed ?: 0f
        val windN = intervalN.wind?.speed ?: 0f
        var windSpeedInterpolated = windC * invFactor + windN * interpolateFactor

        val windAngleC = intervalC.wind?.direction ?: 0f
        val windAngleN = intervalN.wind?.direction ?: 0f
        // Turns by the shorter way round: 350 to 10 gives a difference of -340, which becomes +20,
        // so at factor 0.5 the angle is 360; the result is not wrapped back into 0 to 360.
        var angleDiff = windAngleN - windAngleC
        if (angleDiff > 180f) {
            angleDiff -= 360f
        } else if (angleDiff < -180f) {
            angleDiff += 360f
        }
        val windAngleInterpolated = windAngleC + interpolateFactor * angleDiff
        val sun = setSun(d, mScrollX, cloudInterpolated)

        val si = skyUtil.getSkyInterval(
            sun.sunDegree,
            cloudInterpolated, precipitationInterpolated, fogInterpolated
        )
        // The bottom sky color is passed to the moon as its background color.
        val background = si.skyColors.bottom
        setMoon(d, cloudInterpolated, mScrollX, intervalC, background)
        setPrecipitation(intervalC, intervalN, precipitationC, precipitationN,
            windSpeedInterpolated, si.nightAlpha, interpolateFactor)

        // Metadata is only resent when the interval index changes or new data was loaded, and the
        // first interval is flagged as such.
        if (!samePosition)
            setMetaData(
                intervalC, currentPosition == 0
            )
        setWind(windSpeedInterpolated, windAngleInterpolated)
        setLightning(intervalC)
        // Clouds for the current offset come from the controller; a null list leaves the clouds
        // shown on the view as they were.
        cloudController?.let {
            val skyBelow: List<YCCachedCloud>? = it.cloudsForDate(mScrollX.toDouble())
            if (skyBelow != null) {
                view?.setClouds(skyBelow, si.cloudColor)
            }
        }
        setSky(si, cloudInterpolated, cloudInterpolated, precipitationInterpolated)
    }

    private fun setSun(
        d: VisualizationData, mScrollX: Int,
        skyInterpolated: Float
    ): CelestialStateVData {
        // The sun position is adjusted for the offset, and its alpha then depends on the
        // interpolated cloud fraction.
        val sun = d.sunPosition.getAdjustedY(
            mScrollX,
            vSize.maxCelestialHeight, 0.35f
        )
        sun.sunAlpha = visualizationDataFactory.getSunAlpha(skyInterpolated)
        handleSun(sun)
        return sun
    }

    private fun setMoon(
        d: VisualizationData, skyBelow: Float, mScrollX: Int,
        intervalC: ForecastIntervalDto, backgroundColor: Int
    ) {
        val ye = d.moonPosition.getAdjustedY(
            mScrollX,
            vSize.maxCelestialHeight
        )
        // Falls back to the current time when the interval start cannot be converted, so the moon
        // phase is always computed.
        val date = DateUtil.convertToDateTime(intervalC.start) ?: LocalDateTime.now()
        val mp = MoonPhaseUtil(date)

        view?.setMoonHeight(ye.sunY, skyBelow, mp, backgroundColor)
    }

    private fun setMetaData(intervalC: ForecastIntervalDto, firstItem: Boolean) {
        view?.setMetadata(intervalC, firstItem)
    }

    private fun handleSun(sun: CelestialStateVData) {
        view?.setSunHeight(sun)
    }

    private fun setSky(
        si: SkyIntervalColor, phase: Float, skyBelow: Float,
        precipitation: Float
    ) {
        view?.setSky(si, phase, skyBelow, precipitation)
    }

    private fun handleViewLoaded(
        lf: LocationForecast, d: VisualizationData,
        currentPosition: Int
    ) {
        // Starting scroll offset: the interval size times the stored position, used for both the
        // views and the scroll.
        val timeOffset = d.intervalSize * currentPosition
        view?.initClouds()
        view?.initViews(
            lf,
            d, currentPosition, d.intervalSize, timeOffset
        )
        view?.initScroll(d.totalScrollWidthPadding, timeOffset)
        view?.initPrecipitation(createPrecipitationArea())
        // At the first position the scroll is animated to ten units short of the next interval;
        // with intervalSize 100 that is offset 90.
        if (currentPosition == 0) {
            val offset = d.intervalSize - 10
            view?.animateScrollView(offset)
        }
    }

    private fun createPrecipitationArea(): PrecipitationScreenAreaDefinition {
        val r = PrecipitationScreenAreaDefinition()
        // Horizon width and height for rain and snow; both areas use the same size and vertical
        // start, below the top padding plus the precipitation start.
        val widthHorizon = visualizationWidth - vSize.paddingLeftPrecipitation
        val heightHorizon = visualizationHeight - vSize.precipitationStart
        precipitationAreal = heightHorizon * widthHorizon / vSize.density
        r.setRainParticleArea(
            ParticleAreaViewport(
                widthHorizon, heightHorizon, 0f,
                vSize.paddingTopPrecipitation + vSize.precipitationStart
            )
        )
        r.setSnowParticleArea(
            ParticleAreaViewport(
                widthHorizon, heightHorizon, 0f,
                vSize.paddingTopPrecipitation + vSize.precipitationStart
            )
        )
        // The wind area is a square of windSize placed from the right edge, less the right wind
        // padding, and down by the top wind padding.
        r.setWindParticleArea(
            ParticleAreaViewport(
                vSize.windSize,
                vSize.windSize,
                (vSize.screenWidth - vSize.windSize
                        - vSize.windPaddingRight).toFloat(),
                vSize.windPaddingTop.toFloat()
            )
        )
        return r
    }

    private fun setLightning(intervalC: ForecastIntervalDto) {
        view?.setLightningVisibility(intervalC.symbol?.isThunder == true)
    }

    // Splits each interval's precipitation factor into rain and snow by its phase, then blends
    // both with the same factor used for the other values.
    private fun setPrecipitation(
        intervalN: ForecastIntervalDto, intervalC: ForecastIntervalDto,
        precipitationC: Float, precipitationN: Float, windSpeed: Float,
        nightAlpha: Float, interpolateFactor: Float
    ) {
        val snowC = getSnowParticles(intervalN, precipitationC)
        val snowN = getSnowParticles(intervalC, precipitationN)
        val snowInterpolated = snowC * (1 - interpolateFactor) + snowN * interpolateFactor
        val rainC = getRainParticles(intervalN, precipitationC)
        val rainN = getRainParticles(intervalC, precipitationN)
        val rainInterpolated = rainC * (1 - interpolateFactor) + rainN * interpolateFactor
        view?.setPrecipitation(nightAlpha, 1f, rainInterpolated, snowInterpolated, windSpeed)
    }

    private fun setWind(windSpeed: Float, windAngle: Float) {
        view?.setWind(windSpeed, windAngle)
        view?.setMetadataWindDirection(windAngle)
    }

    // Snow gets the whole factor, sleet gets half, and every other phase gets none; example:
    // factor 0.8 with sleet gives 0.4.
    private fun getSnowParticles(interval: ForecastIntervalDto, particlesC: Float): Float {
        return when (SymbolUtil.getPrecipitationPhase(interval)) {
            PrecipitationPhase.SNOW -> {
                particlesC
            }

            PrecipitationPhase.SLEET -> {
                particlesC / 2
            }

            else -> {
                0f
            }
        }
    }

    // Mirrors getSnowParticles, so sleet shows half as rain and half as snow and the two add up to
    // the whole factor.
    private fun getRainParticles(interval: ForecastIntervalDto, particlesC: Float): Float {
        return when (SymbolUtil.getPrecipitationPhase(interval)) {
            PrecipitationPhase.SLEET -> {
                particlesC / 2
            }
            PrecipitationPhase.RAIN -> {
                particlesC
            }
            else -> {
                0f
            }
        }
    }
}
