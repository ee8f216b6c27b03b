/*
 * Shows the scrollable sky visualization: a view model drives it through the SkyView2 callbacks,
 * and this fragment forwards sky colours, sun, moon, clouds, wind and precipitation values to
 * child views and to a GL precipitation renderer. Lifecycle methods create the GL surface in
 * onViewCreated, pair renderer and surface pause and resume, and drop all view references in
 * onDestroyView. Callbacks that can arrive after the view is gone reach views through the nullable
 * _binding. Horizontal scrolling is shared state: user scrolls and two animators move
 * scrollDetails, and each scroll position is reported back to the view model through syncScroll.
 */
package no.renrolor.yr.weatherdetail.visualization.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.celestial.CelestialStateData
import app.clouds.CacheEntry
import app.ui.colors.YrColors
import compose.Failed
import sunview.binding.VisualizationDetailBinding
import app.analytics.events.Screen
import navigation.ForecastScreen
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import precipitation4.PrecipitationRenderer
import precipitation3.PrecipitationView
import screenarea.ParticleConfig
import screenarea.PrecipitationArea
import scroll.ScrollListener
import app.sky3.SkyIntervalColor
import app.forecast9.CelestialEventMapper
import yr.theme.YrComposableTheme
import app.viewmodel2.FragmentUtils.isFragmentInactive
import app.sky.VisualizationDetailViewModel
import app.sky2.VisualizationData
import app.sky2.SkyView2

/**
 * Fragment showing the animated sky visualization, with a GL particle system for precipitation.
 */
class VisualizationDetailFragment : Fragment(), SkyView2 {

    /**
     * Bundle keys used by onSaveInstanceState and read back in onViewCreated.
     */
    private companion object {
        private const val CURRENT_INTERVAL_POSITION = "CURRENT_INTERVAL_POSITION"
        private const val CURRENT_LOCATION_ID = "CURRENT_LOCATION_ID"
    }

    private var _binding: VisualizationDetailBinding? = null
    /**
     * Non-null accessor that throws between onDestroyView and the next onCreateView, so callbacks
     * that may run late use _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Renderer, GL surface and precipitation view are created in onViewCreated and cleared in
     * onDestroyView; onPause and onResume act only while renderer is set.
     */
    private var renderer: PrecipitationRenderer? = null
    private var glSurfaceView: GLSurfaceView? = null
    private var precipitationView: PrecipitationView? = null
    /**
     * Holds whichever scroll animator is running, the looping hint or the single full scroll;
     * stopAnimator cancels it before a new one is assigned.
     */
    private var animator: ValueAnimator? = null

    private var locationForecast: LocationForecast? = null

    /**
     * Sun times by day, parsed in showForecast and passed to metaData on every showInterval.
     */
    private var celestialEvents: SparseArray<CelestialEventMapper.DaySunTimes>? = null
    private var visualizationData: VisualizationData? = null

    @JvmField var analyticsService: AnalyticsService = get()

    private var locationId: String? = null
    private var sunMarginTop: Int = 0

    private val viewModel: VisualizationDetailViewModel by viewModel()

    /**
     * Constant false, so onViewCreated always takes the GLSurfaceView branch and precipitationView
     * stays null.
     */
    private val usePrecipitationView =  false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VisualizationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onViewCreated, so the GL surface and renderer created there exist by now.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        glSurfaceView?.setRenderer(renderer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model pushes updates to this fragment through this reference for the fragment's
        // whole life, not only while a view exists; onDestroy clears it.
        viewModel.view = this
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.view = null
    }

    override fun onDestroyView() {
        // Detaches the scroll listener while binding is still valid, so no syncScroll arrives
        // during teardown.
        binding.scrollDetails.setScrollChangeListener(null)
        super.onDestroyView()
        renderer = null
        animator?.removeAllListeners()
        animator = null
        glSurfaceView = null
        precipitationView = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Cancels any scroll hint so it does not run while the screen is hidden.
        stopAnimator()
        if (renderer != null) {
            // Pauses the renderer before the surface; resumeRenderer uses the reverse order,
            // surface first.
            renderer?.pause()
            glSurfaceView?.onPause()
        }
        resetTouchState()
    }

    override fun onResume() {
        super.onResume()
        resumeRenderer()
        analyticsService.track(Screen.ForecastVisualSky)
    }

    private fun resumeRenderer() {
        if (renderer != null) {
            glSurfaceView?.onResume()
            renderer?.resume()
        }
    }

    /**
     * Unlike resumeRenderer, these two touch only the renderer and leave the GLSurfaceView state
     * alone.
     */
    fun resumeRendererPublic() {
        renderer?.resume()
    }

    fun stopRendering() {
        renderer?.pause()
    }

    fun resetScroll() {
        // Safe-call because this is public and can be called with no view; the view model position
        // is reset either way.
        _binding?.scrollDetails?.smoothScrollTo(0, 0)
        viewModel.setCurrentPosition(0)
        viewModel.onScrolledToTop()
    }

    fun setTopPadding(topPadding: Int) {
        // Replaces metaData's layout params with fresh MATCH_PARENT ones, so any other params it
        // had are dropped; only the top margin carries the padding.
        val layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        layoutParams.setMargins(0, topPadding, 0, 0)
        binding.metaData.layoutParams = layoutParams

        // Moves the pull-to-refresh spinner's end position down by the same padding so it appears
        // below the top inset.
        binding.swipeRefresh.setProgressViewOffset(false, 0 ,topPadding)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When not added, the method returns before super, so nothing is saved.
        if (!isAdded) {
            return
        }
        outState.putInt(CURRENT_INTERVAL_POSITION, viewModel.getCurrentPosition())
        outState.putString(CURRENT_LOCATION_ID, locationId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cached in pixels and added to every sun y value in setCelestialData.
        sunMarginTop = resources.getDimensionPixelSize(R.dimen.sun_margin_top)

        savedInstanceState?.let {
            // Restores the scroll position and location id, so a later setLocationForecast for the
            // same location keeps this position.
            viewModel.setCurrentPosition(it.getInt(CURRENT_INTERVAL_POSITION, 0))
            locationId = it.getString(CURRENT_LOCATION_ID)
        }

        if (usePrecipitationView) {
            precipitationView = PrecipitationView(view.context).apply {
                binding.surfaceLayout.addView(this)
            }
        } else {
            glSurfaceView = GLSurfaceView(view.context).apply {
                binding.surfaceLayout.addView(this)
                renderer =
                    PrecipitationRenderer(this@VisualizationDetailFragment.context)
                        .also {
                        // The lambda computes the area from the current layout each time the
                        // renderer calls it, not once here.
                        it.setSurfaceView(this) { buildPrecipitationArea() }
                    }
            }
        }

        initLoading()
        setupRefresh()
        // Runs after the views and listeners exist, so the forecast load can report into them.
        viewModel.restartOldForecastLoad()
    }

    // Pull to refresh reloads the forecast
    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    private fun initLoading() {
        // Compose overlay that collects the view model's loading, error, data and talkback flows
        // and redraws when any of them changes.
        binding.loadingCompose.setContent {
            YrComposableTheme {
                val loading by viewModel.loading.collectAsState()
                val error by viewModel.error.collectAsState()
                val dataState by viewModel.dataState.collectAsState()
                val talkbackActive by viewModel.talkbackEnabled.collectAsState()

                LaunchedEffect(Unit) {
                    // Keyed on Unit, so it runs once when this content first enters composition.
                    viewModel.checkTalkback()
                }

                LaunchedEffect(dataState) {
                    when (dataState) {
                        is ForecastScreen.Now -> {
                            // Jumping to the Now screen scrolls back to the first interval;
                            // resetScroll already notifies onScrolledToTop before this second
                            // call.
                            resetScroll()
                            viewModel.onScrolledToTop()
                        }
                        else -> Unit
                    }
                }

                LaunchedEffect(loading) {
                    if (!loading) {
                        // Ends the swipe-refresh spinner once loading ends, whether the refresh
                        // came from the gesture or from the view model.
                        binding.swipeRefresh.isRefreshing = false
                    }
                }

                AnimatedVisibility(loading) {
                    CircularProgressIndicator()
                }

                AnimatedVisibility(error) {
                    val mod = Modifier.background(YrColors.colorBackgroundElevated)

                    Failed(modifier = mod) {
                        // The retry button on the error panel reloads the same way as pull to
                        // refresh.
                        viewModel.refresh()
                    }
                }
            }
        }
    }

    override fun showInterval(
        forecastInterval: ForecastIntervalDto,
        firstItem: Boolean,
        talkBackActive: Boolean
    ) {
        // Requires showForecast to have stored a forecast first, otherwise the !! throws.
        _binding?.metaData?.bind(
            locationForecast!!,
            forecastInterval,
            firstItem,
            celestialEvents,
            talkBackActive
        )
    }

    override fun clearView() {
        _binding?.swipeRefresh?.visibility = View.GONE
        resetSkyRenderer()
        // Zero speed gives wind params (0, 0, 0, 0.10).
        setWind(0f, 0f)
    }

    override fun setCelestialData(celestialVData: CelestialStateData) {
        // Sun y is the cached top margin plus the state's offset, for example 40 + 120 = 160 px.
        _binding?.sun?.y = sunMarginTop + celestialVData.sunY
        _binding?.sun?.updateSun(binding.scrollDetails.scrollX, celestialVData.sunDegree, celestialVData.sunVisibility)
    }

    override fun showNoData() {
        _binding?.clouds?.reset()
    }

    override fun setLocationForecast(locationForecast: LocationForecast) {
        _binding?.swipeRefresh?.visibility = View.VISIBLE
        // Only a change of location resets the position to 0; the first call after a fresh start
        // also resets it, because locationId is still null.
        val isSameLocation = this.locationId == locationForecast.location.id
        this.locationId = locationForecast.location.id
        if (!isSameLocation) {
            viewModel.setCurrentPosition(0)
        }
    }

    override fun setScreenClouds(screenClouds: List<CacheEntry>, cloudColor: Int) {
        _binding?.clouds?.setClouds(screenClouds, false , cloudColor)
    }

    override fun setCloudsVisible(visible: Boolean) {
        // Toggles the lightning view; the clouds view itself is not changed here.
        _binding?.lightning?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateSkyState(
        skyIntervalColor: SkyIntervalColor,
        alphaBackgroundClouds: Float,
        cloudFractionInterpolated: Float,
        precipitationInterpolated: Float
    ) {
        val nightAlpha = skyIntervalColor.nightAlpha
        _binding?.sky?.setSkyColors(skyIntervalColor.skyColors)
        _binding?.skyOverlay?.setSkyColorAt(skyIntervalColor.overlayColors, binding.scrollDetails.scrollX)
        _binding?.metaData?.setShadowColor(skyIntervalColor.skyColors.topColor)
        // Night darkens and background clouds brighten, for example nightAlpha 0.8 and
        // alphaBackgroundClouds 0.1 give 1 - 0.8 + 0.3 = 0.5 for both sky layers.
        val skyAlpha = 1 - nightAlpha + alphaBackgroundClouds * 3
        _binding?.sky?.alpha = skyAlpha
        _binding?.skyOverlay?.alpha = skyAlpha

        // fade in the stars when they are hidden
        if (_binding?.stars?.alpha == 0f) {
            _binding?.stars?.animate()?.alpha(1f)?.start()
        }
    }

    override fun setScrollX(scrollX: Int) {
        // Until the tip has been shown, the looping hint runs; after that, a single full scroll
        // runs.
        if (!viewModel.hasScrollTipBeenShow) {
            startScrollAnimation(scrollX)
        } else {
            startFullScrollAnimation(scrollX)
        }
    }

    override fun setWind(windSpeed: Float, windAngle: Float) {
        // Speed is scaled by 35, for example 17.5 gives 0.5 as the first value and 0.15 * 0.5 +
        // 0.10 = 0.175 as the last.
        renderer?.setWindParams(
            windSpeed / 35f,
            windSpeed,
            windAngle,
            0.15f * windSpeed / 35f + 0.10f
        )
    }

    override fun setPrecipitation(
        nightAlpha: Float,
        speed: Float,
        rainParticles: Float,
        snowParticles: Float,
        windSpeed: Float
    ) {
        // Rain and snow counts go to both renderers; the precipitationView call is skipped while
        // that view is null.
        renderer?.setPrimaryOffset(rainParticles, windSpeed)
        renderer?.setSecondaryOffset(snowParticles, windSpeed)
        precipitationView?.updateIntensity(rainParticles, snowParticles)

        // Particles move slower at night.
        val speedMultiplier = 1 - (nightAlpha * 0.5f)
        // nightAlpha 1 gives 0.5, half speed; nightAlpha 0 gives full speed 1.
        renderer?.setSpeedScale(speedMultiplier)
    }

    override fun setPrecipitationArea(precipitationScreenAreaDefinition: PrecipitationArea) {
        // Only precipitationView uses this definition; the GL renderer gets its area from
        // buildPrecipitationArea instead.
        precipitationView?.setup(precipitationScreenAreaDefinition)
    }

    /**
     * Create a precipitation screen area definition based on the current view layout.
     */
    private fun buildPrecipitationArea(): PrecipitationArea {
        val sum = Rect()
        // If the surface is null the Rect stays all zeros, so both particle areas are empty.
        glSurfaceView?.getGlobalVisibleRect(sum)
        val area =
            PrecipitationArea()
        area.setPrimaryArea(ParticleConfig(sum))
        area.setSecondaryArea(ParticleConfig(sum))
        val windRect: Rect = binding.metaData.getWindArrowGlobalRect()
        // Enlarges the wind arrow rect in place before it becomes its own particle area.
        expandRect(windRect)
        area.setWindArrowArea(ParticleConfig(windRect))
        return area
    }

    private fun expandRect(windArea: Rect) {
        // Each side uses the current width or height, which already includes the first change:
        // width 100 with left 0 becomes left -15, width 115, then right 100 + 17 = 117.
        windArea.left -= (windArea.width() * .15f).toInt()
        windArea.top -= (windArea.height() * .15f).toInt()
        windArea.right += (windArea.width() * .15f).toInt()
        windArea.bottom += (windArea.height() * .15f).toInt()
    }

    // Repeating hint animation that scrolls the sky back and forth while the scroll tip has not been shown.
    private fun startScrollAnimation(toScroll: Int) {
        stopAnimator()
        // One cycle runs tick 0 to 14 over 2300 ms; the decelerating interpolator makes ticks
        // advance faster early in each cycle.
        animator = ValueAnimator.ofFloat(0f, 14f).setDuration(2300)
        animator?.interpolator = DecelerateInterpolator()
        _binding?.scrollToolTip?.setOnCloseListener { stopAnimator() }
        // Perform animation by scrolling the sky view back and forth.
        animator?.addUpdateListener { animation: ValueAnimator ->
            if (_binding != null) {
                val tick = animation.animatedValue as Float
                binding.scrollToolTip.visibility = View.VISIBLE
                // Between ticks 1 and 2 no branch matches, so the tooltip and scroll hold still.
                when {
                    tick <= 1 -> {
                        // bounce in
                        binding.scrollToolTip.setScale(1 + tick * 2f)
                        binding.scrollDetails.scrollX = 0
                    }
                    tick > 2 && tick <= 8 -> {
                        // scroll towards toScroll
                        val scrollX = (tick - 2) / 6 * toScroll
                        binding.scrollToolTip.setOffset(scrollX)
                        binding.scrollDetails.scrollX = scrollX.toInt()
                    }
                    tick > 8 && tick <= 14 -> {
                        // bounce back to 0
                        val scrollX = toScroll.toFloat()
                        binding.scrollToolTip.hideButtons()
                        // Mirrors the forward scroll, for example tick 11 with toScroll 600 gives
                        // 600 - 300 = 300, reaching 0 at tick 14.
                        binding.scrollDetails.scrollX = (scrollX - (tick - 8) / 6 * scrollX).toInt()
                    }
                }
            }
        }
        animator?.repeatCount = ValueAnimator.INFINITE
        // Repeats forever; the 5 s delay applies before the first cycle only.
        animator?.startDelay = 5000
        animator?.start()
        animating = true
        // Any touch ends the hint and records the tip as shown, so later setScrollX calls use the
        // full scroll; returning false lets the scroll view still handle the touch.
        binding.scrollDetails.setOnTouchListener { _, _ ->
            stopAnimator()
            viewModel.setScrollTipToShown()
            false
        }
    }

    // Scrolls once across the content after the scroll tip has been shown.
    private fun startFullScrollAnimation(scrollX: Int) {
        stopAnimator()
        if (_binding == null) {
            return
        }
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                stopAnimator()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }
        // Animates the scroll view's scrollX property from 0 to the target over 10 s.
        animator = ObjectAnimator.ofInt(binding.scrollDetails, "scrollX", 0, scrollX).setDuration(10000)
        animator?.addListener(listener)
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.start()
        animating = true
        // A touch cancels the scroll but, unlike the hint, does not mark the tip as shown.
        binding.scrollDetails.setOnTouchListener { _, _ ->
            stopAnimator()
            false
        }
    }

    private var animating = false

    private fun stopAnimator() {
        // Also hides the tooltip, so it disappears after either animation ends or is cancelled.
        animator?.cancel()
        animating = false
        _binding?.scrollToolTip?.visibility = View.GONE
    }

    // Fade metadata and clouds into view
    private fun fadeInViews() {
        // Alpha is set to 0 first so the fade starts from hidden on every new forecast, even if
        // the views are already visible.
        _binding?.metaData?.alpha = 0f
        _binding?.metaData?.animate()
            ?.alpha(1f)
            ?.setDuration(600)
            ?.start()
        _binding?.clouds?.alpha = 0f
        _binding?.clouds?.animate()
            ?.alpha(1f)
            ?.setDuration(800)
            ?.start()
    }

    private fun syncScroll(scrollX: Int) {
        // Scrolls before showForecast has stored data, or while the fragment is inactive, are not
        // forwarded.
        if (isFragmentInactive() || visualizationData == null) {
            return
        }
        viewModel.onScrolled(scrollX)
        binding.metaData.applyScrollFade(scrollX)
    }

    private fun resetSkyRenderer() {
        renderer?.let {
            it.setPrimaryOffset(0f, 0f)
            it.setSecondaryOffset(0f, 0f)
        }
    }

    override fun setMoon(
        moonY: Float,
        cloudFraction: Float,
        moonPhase: Float,
        skyColor: Int,
        rotate: Boolean
    ) {
        // Passes the moon values straight to the moon view; it positions and shades itself from
        // them.
        _binding?.moon?.setCloudFraction(cloudFraction)
        _binding?.moon?.setMoonPhase(moonPhase)
        _binding?.moon?.setMoonPosition(moonY)
        _binding?.moon?.setMoonShadowColor(skyColor)
        _binding?.moon?.setRotate(rotate)
    }

    override fun setWindAngle(windAngle: Float) {
        _binding?.metaData?.setWindAngle(windAngle)
    }

    override fun showForecast(
        locationForecast: LocationForecast,
        visualizationData: VisualizationData,
        currentPosition: Int,
        intervalSize: Int,
        currentX: Int
    ) {
        // Save the forecast needed for later interaction with UI
        this.visualizationData = visualizationData
        this.locationForecast = locationForecast

        // Grouped by day for lookup in showInterval.
        celestialEvents =
            CelestialEventMapper.parse(locationForecast.celestialEvents).byDay

        // Reports the starting scroll position so the view model can push state for it before the
        // user scrolls.
        viewModel.onScrolled(currentX)

        fadeInViews()
    }

    private fun resetTouchState() {
    }

    // scroll of the whole content
    override fun setScrollRange(totalScrollWidthWithPadding: Int, currentX: Int) {
        // Sets both the layout width and the minimum width of the content to the full scroll
        // width.
        _binding?.scrollContent?.layoutParams?.width = totalScrollWidthWithPadding
        _binding?.scrollContent?.minimumWidth = totalScrollWidthWithPadding

        // skip when the fragment is detached
        val scrollDetails = _binding?.scrollDetails
        if (scrollDetails != null && !isDetached) {
            // Posted so the scroll runs on a later message-loop turn, after the new content width
            // has been laid out.
            binding.scrollDetails.post {
                scrollDetails.scrollTo(currentX, 0)
            }
            // Each call installs a new listener that replaces the previous one.
            scrollDetails.setScrollChangeListener(object : ScrollListener {
                override fun onScrolled(x: Int) {
                    syncScroll(x)
                }

                override fun onScrollFinished() {
                    resetTouchState()
                }
            })
        }
    }
}
