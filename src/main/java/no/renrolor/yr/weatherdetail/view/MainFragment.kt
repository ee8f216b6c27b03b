/*
 * Hosts the weather detail screen. It loads the selected location's forecast through
 * MainFragmentViewModel and shows it in a child tab fragment chosen from the bottom navigation. It
 * also keeps the toolbar menu, loading layout, widgets and host activity in step with the loaded
 * location. Results reach the LiveData observers, and every success and error path ends in
 * setLocation, which stores the forecast, updates the menu and widgets and restarts the flow
 * collectors. onResume first applies location ids passed in the host intent, then lets needsUpdate
 * decide whether viewDidLoad fetches again. The selected tab and location id survive recreation
 * through the saved instance state, and the view binding exists only between onCreateView and
 * onDestroyView.
 */
package no.renrolor.yr.weatherdetail.view

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.links.IntentLauncher
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.FragmentExtensions
import no.renrolor.yr.common.livedata.InvalidStatus
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.util.GeoLocationUtilImpl
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.common.view.banner.SurveyBannerViewModel
import no.renrolor.yr.common.view.tooltip.TooltipActionView
import no.renrolor.yr.databinding.FragmentMainBinding
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto
import no.renrolor.yr.feature.map.MapFragment
import no.renrolor.yr.feature.nearby.NearbyFragment
import no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel
import no.renrolor.yr.feature.weatherwarnings.extreme.ExtremeWeatherWarningViewModel
import no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel
import no.renrolor.yr.feature.widgets.WidgetConstants.OpenFeature
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.main.AnnouncementViewModel
import no.renrolor.yr.main.view.MainListAndWeatherDetailActivity
import no.renrolor.yr.weatherdetail.MainFragmentViewModel
import no.renrolor.yr.weatherdetail.WeatherDetailActivity
import no.renrolor.yr.weatherdetail.WeatherDetailRouter
import no.renrolor.yr.weatherdetail.forecast.ForecastFragment
import no.renrolor.yr.weatherdetail.view.bottomnavigationview.BottomNavigationViewBehavior
import no.renrolor.yr.weatherdetail.view.bottomnavigationview.BottomNavigationViewHelper
import no.renrolor.yr.weatherdetail.visualization.view.tooltip.FavouriteTooltip
import no.renrolor.yrcommon.datasource.currentlocation.CurrentLocationDataSource
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ForecastValidationUtil
import no.renrolor.yrcommon.platforminterface.NavigationService
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.widget.WidgetService
import timber.log.Timber

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {
    /**
     * Keys for the saved instance state bundle. LOCATION_ID is public because it is also read as
     * an activity intent extra in setLocationIdIfOpenedExternally.
     */
    companion object {
        private const val LOCATION_ID_BUNDLE_ID = "LOCATION_ID_BUNDLE_ID"
        private const val BOTTOM_BAR_BUNDLE_ID = "BOTTOM_BAR_BUNDLE_ID"
        const val LOCATION_ID = "LOCATION_ID"
    }

    /**
     * Forecast currently shown. It is null while nothing is loaded or after a load error, and only
     * setLocation writes it.
     */
    var locationForecast: LocationForecast? = null
        private set
    /**
     * Non-null accessor over _binding. Reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    val binding: FragmentMainBinding get() = _binding!!
    val viewModel: MainFragmentViewModel by viewModels()
    private val announcementViewModel: AnnouncementViewModel by viewModels()
    val extremeWeatherWarningViewModel: ExtremeWeatherWarningViewModel by viewModels()
    val warningsViewModel: WarningsViewModel by viewModels()
    val surveyBannerViewModel: SurveyBannerViewModel by viewModels()
    val promotionViewModel: PromotionBannerViewModel by viewModels()
    /**
     * Id of the shown location. It is restored from saved state and compared with the stored
     * selected id in needsUpdate, and a null value forces a fetch on the next resume.
     */
    private var locationId: String? = null
    private var favouriteTooltip: FavouriteTooltip? = null
    private var menuFavorite: MenuItem? = null
    private var menuNotification: MenuItem? = null
    private var _binding: FragmentMainBinding? = null
    /**
     * True between onPause and onResume. The bottom navigation listener refuses tab changes while
     * it is set.
     */
    private var paused: Boolean = false
    /**
     * Child tab fragment last placed in layoutContent. It is cleared in onDestroyView, and callers
     * check isAdded before forwarding drawer or tab events to it.
     */
    private var activeFragment: MainTabFragment? = null
    /**
     * Moment the last successful load was shown. timeToUpdateGeoLocation uses it to age out
     * geolocation forecasts.
     */
    private var timeLocationLoaded: LocalDateTime? = null
    /**
     * Bottom navigation item id of the shown tab. It stays 0 until the first showFragment call and
     * is saved under BOTTOM_BAR_BUNDLE_ID.
     */
    private var selectedBottomBarId: Int = 0
    /**
     * While true, onResume does not report the geolocation state to analytics.
     */
    private var requestingLocationPermissions: Boolean = false
    /**
     * One-shot request from a launch intent to refresh all widgets. The next setLocation call
     * consumes it.
     */
    private var updateWidget = false
    /**
     * Handles to the collectors started by initFlows, kept so each restart cancels the previous
     * collector first.
     */
    private var refreshingJob: Job? = null
    private var alertsJob: Job? = null

    @Inject
    lateinit var widgetService: WidgetService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var currentLocationDataSource: CurrentLocationDataSource

    @Inject
    lateinit var router: WeatherDetailRouter

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var platformService: PlatformService

    @Inject
    lateinit var snackBarUtil: SnackBarUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        context ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        binding.composeTitleHeader.setContent {
            YrComposableTheme {
                ToolbarContent(this)()
            }
        }
        return binding.root
    }

    /**
     * Registers the LiveData observers that drive the screen. Every handled status ends in a shown
     * forecast, an error layout or a dialog; unhandled statuses are only logged.
     */
    private fun initObservers() {
        val lifecycleOwner = viewLifecycleOwner
        // Observers are registered for each created view, with the view as lifecycle owner.
        viewModel.interactionLiveData.observe(lifecycleOwner) { event ->
            when (event?.status) {
                InvalidStatus.OLD_API_VERSION -> showUpdateDialog()
                InvalidStatus.GEO_LOCATION_FAILED -> geoLocationFailed()
                // A GPS resolution event must carry its PendingIntent in data; a null payload
                // throws here.
                InvalidStatus.REQUIRE_GPS_RESOLUTION -> requireGeoLocationResolution(event.data!!)
                InvalidStatus.REQUIRE_GPS_PERMISSION -> requireGeoLocationPermission()
                else -> Timber.e("Live data not handled")
            }
        }

        viewModel.locationLiveData.observe(lifecycleOwner) { resource ->
            when (resource?.status) {
                // Success requires non-null data, which becomes the shown forecast and sets
                // timeLocationLoaded.
                Resource.Status.SUCCESS -> showLocationLoaded(resource.data!!)
                // Stale data is still shown in full, then a yellow snack bar says that a newer
                // forecast could not be loaded.
                Resource.Status.SUCCESS_BUT_OLD -> {
                    showLocationLoaded(resource.data!!)
                    showNewLocationCouldNotBeLoaded()
                }
                Resource.Status.ERROR -> showLocationCouldNotBeLoaded()
                Resource.Status.EMPTY -> noLocationLoaded()
                else -> Timber.e("Live data not handled")
            }
        }

        viewModel.loadingStateLiveData.observe(lifecycleOwner) { state ->
            binding.loadingLayout.setLoadingMessage(state)
        }

        // Keeps locationId and the host's history selection aligned whenever the view model
        // reports a different location id.
        viewModel.locationIdChanged.observe(lifecycleOwner) { locationId: String ->
            setLocationId(locationId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset first so the bottom navigation listener accepts taps again.
        paused = false
        announcementViewModel.checkServiceAnnouncement()
        // Intent extras are handled before needsUpdate runs. An id saved to preferences from a
        // launch differs from locationId, so needsUpdate returns true and the new location is
        // fetched. Example: the screen shows id A and resumes with an intent for id B. B is
        // stored, the comparison with A fails, and viewDidLoad loads B.
        setLocationIdIfOpenedExternally()
        setLocationIdIfOpenOutsideApp()

        if (needsUpdate()) {
            Timber.d("Updating forecast")
            viewDidLoad()
        } else {
            Timber.d("Not updating forecast")
        }

        // The analytics report is skipped while requestingLocationPermissions is set. Without an
        // attached activity nothing is reported.
        if (!requestingLocationPermissions) {
            val activity = activity ?: return
            analyticsService.onGeoLocationEnabled(isGeoLocationEnabled(activity))
        }
    }

    /**
     * A WeatherDetailActivity host gets an up arrow back to history and no search action; any
     * other host gets the drawer menu icon.
     */
    private fun hasHistoryAsStartScreen(): Boolean = activity is WeatherDetailActivity

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.menu_weather_detail, menu)
        context ?: return

        menuFavorite = menu.findItem(R.id.actionFavorite)
        // Clicks on the favourite action view call changeFavorite for the loaded forecast. Each
        // click observes the returned LiveData with the fragment as lifecycle owner and a new
        // FavoriteForecastHandler. Nothing happens while no forecast is loaded.
        menuFavorite?.also { menuItem ->

            favouriteTooltip = FavouriteTooltip(requireContext(), menuItem.actionView)

            val view = menuItem.actionView
            // The favourite item's action view must be a TooltipActionView, otherwise this cast
            // throws.
            val actionView = view as TooltipActionView
            actionView.apply {
                setOnMenuItemClick {
                    locationForecast?.also {
                        viewModel
                            .changeFavorite(it)
                            .observe(this@MainFragment, FavoriteForecastHandler(this@MainFragment))
                    }
                    return@setOnMenuItemClick true
                }
            }
        }

        // Settings appears in the toolbar only on tablets. Search is hidden when the host is a
        // WeatherDetailActivity.
        menu.findItem(R.id.actionSettings).isVisible = resources.getBoolean(R.bool.isTablet)
        menu.findItem(R.id.actionSearch)?.let {
            val isHistoryStartScreen = hasHistoryAsStartScreen()
            it.isVisible = !isHistoryStartScreen
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setViewBehavior()
        // restoreLocationId runs before initTabs and initFlows, so a restored id is already set
        // when the alerts collector is considered. Observers are attached last, after the tabs and
        // toolbar they update exist.
        restoreLocationId(savedInstanceState)
        initTabs(savedInstanceState)
        initToolbar()
        initSwipeToRefresh()
        initiateSurveyBanner(view)
        initiatePromotion(view)
        // The version check answers through interactionLiveData with OLD_API_VERSION, which opens
        // the blocking update dialog.
        viewModel.checkVersion()
        announcementViewModel.serviceAnnouncementLiveData.observe(
            viewLifecycleOwner,
            Observer(::showServiceAnnouncement),
        )
        initObservers()
        initFlows()
    }

    /**
     * Runs from onViewCreated and again from every setLocation call. The refreshing collector
     * always restarts, while the alerts collector starts only once a location id is known. Both
     * collect only while the fragment is at least STARTED in its own lifecycleScope, so cancelling
     * the previous job is what keeps collectors from stacking up.
     */
    private fun initFlows() {
        refreshingJob?.cancel()
        refreshingJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectRefreshing()
            }
        }
        if (locationId != null) {
            alertsJob?.cancel()
            alertsJob = lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectAlerts(this)
                }
            }
        }
    }

    private fun initiatePromotion(view: View) {
        val banner = view.findViewById<ComposeView>(R.id.banner)
        // Collection pauses below STARTED and resumes on return. The banner view is the same one
        // the survey collector writes to.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                PromotionFlowCollector(this@MainFragment, banner).collect()
            }
        }
    }

    private fun initiateSurveyBanner(view: View) {
        val banner = view.findViewById<ComposeView>(R.id.banner)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SurveyFlowCollector(this@MainFragment, banner).collect()
            }
        }
    }

    private fun initSwipeToRefresh() {
        // forceRefresh is true only on this path; refresh, onResume and the retry buttons pass
        // false.
        binding.swipeRefresh.setOnRefreshListener {
            viewDidLoad(forceRefresh = true)
        }
    }

    /**
     * The real bottom navigation and its mock layout each get their own
     * BottomNavigationViewBehavior. The casts require both to be direct children of a
     * CoordinatorLayout.
     */
    private fun setViewBehavior() {
        var params = binding.bottomNavigationView.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = BottomNavigationViewBehavior()
        params = binding.layoutBottomNavigationMock.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = BottomNavigationViewBehavior()
    }

    /**
     * Returns true in four cases: no location is shown, the stored selected id differs from the
     * shown one, ForecastValidationUtil finds the forecast stale, or a geolocation forecast is
     * older than four minutes. Without a context it returns false, so a detached fragment never
     * reloads.
     */
    private fun needsUpdate(): Boolean {
        context ?: return false
        return locationId == null ||
            PrefUtil.getSelectedLocationId(requireContext()) != locationId ||
            ForecastValidationUtil.needsNewWeatherDetail(locationForecast) ||
            timeToUpdateGeoLocation(locationForecast, timeLocationLoaded)
    }

    /**
     * Only geolocation forecasts age out here. For a load at 10:00, a check at 10:03 compares
     * 10:04 with now and returns false, while a check at 10:05 returns true. A missing load time
     * yields false.
     */
    private fun timeToUpdateGeoLocation(
        locationForecast: LocationForecast?,
        timeLocationLoaded: LocalDateTime?,
    ): Boolean =
        when {
            locationForecast == null -> false
            !locationForecast.location.isGeoLocation -> false
            else -> {
                val update =
                    timeLocationLoaded
                        ?.plusMinutes(4)
                        ?.isBefore(LocalDateTime.now())
                        ?: false
                Timber.d("Update geolocation: $update")
                update
            }
        }

    /**
     * Only a recreated fragment has a saved id. A fresh one keeps null, which makes needsUpdate
     * true.
     */
    private fun restoreLocationId(savedInstanceState: Bundle?) {
        savedInstanceState?.also {
            locationId = it.getString(LOCATION_ID_BUNDLE_ID)
        }
    }

    /**
     * The dialog cannot be dismissed without a choice. Download, cancel and the cancel listener
     * all finish the host activity, so the screen does not stay open after the dialog. Download
     * first opens the store listing through a market URI.
     */
    private fun showUpdateDialog() {
        val activity = activity ?: return
        MaterialAlertDialogBuilder(activity).run {
            setMessage(R.string.update_dialog_message).setTitle(R.string.update_dialog_title)
            setPositiveButton(R.string.download) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=no.renrolor.yr"),
                    ),
                )
                activity.finish()
            }
            setNegativeButton(R.string.cancel) { _, _ ->
                activity.finish()
            }
            setOnCancelListener { activity.finish() }
            setCancelable(false)
            show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selection first hides the location info panel and the favourite tooltip.
        binding.locationInfo.hide()
        favouriteTooltip?.dismiss()
        val activity = activity ?: return false
        return when (item.itemId) {
            R.id.actionSearch -> {
                val view = binding.toolbar.findViewById<View>(R.id.actionSearch)
                // Search opens only when the toolbar holds a view for that action, but the
                // selection is consumed either way.
                if (view != null) {
                    router.goToSearch(activity, view)
                }
                true
            }
            R.id.actionSettings -> {
                router.goToSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Always reports handled, even when no forecast is loaded and nothing is opened.
     */
    fun showNotification(): Boolean {
        locationForecast?.also {
            router.goToWarningsView()
        }
        return true
    }

    /**
     * Reads a location id passed by a widget or shortcut launch from the host intent. It saves the
     * id as the selected location, so the following needsUpdate check loads it.
     */
    private fun setLocationIdIfOpenedExternally() {
        val activity = activity ?: return
        if (activity.intent.hasExtra(LOCATION_ID)) {
            val locationId = activity.intent.getStringExtra(LOCATION_ID)
            val updateWidget = activity.intent.getBooleanExtra("UPDATE_WIDGET", false)
            val openFeature = activity.intent.getIntExtra("OPEN_FEATURE", 0)
            // A missing OPEN_FEATURE extra defaults to ordinal 0, the first OpenFeature entry. The
            // value is used as an index into entries.
            val feature = OpenFeature.entries[openFeature]
            if (updateWidget) {
                this.updateWidget = true
            }
            if (locationId != null) {
                // Consumed extras are removed so a later resume does not apply the same launch
                // again.
                activity.intent.removeExtra(LOCATION_ID)
                activity.intent.removeExtra("UPDATE_WIDGET")

                PrefUtil.saveSelectedLocationId(activity, locationId)
                if (activity.intent.hasExtra("APP_SHORTCUT")) {
                    val shortcut = activity.intent.getStringExtra("APP_SHORTCUT")
                    analyticsService.openAppShortcut(shortcut ?: "")
                    activity.intent.removeExtra("APP_SHORTCUT")
                }
                // Nothing leaves the current tab, and Forecast opens the configured start tab. Any
                // other feature opens the environment tab and hands the feature to a newly created
                // NearbyFragment.
                when (feature) {
                    OpenFeature.Nothing -> Timber.d("No feature to open")
                    OpenFeature.Forecast -> showFragment(getStartFragment(requireContext()))
                    else -> showFragment(R.id.tabEnvironment, openFeature = feature)
                }
                Timber.d("LocationForecast id from external provider: $locationId")
            }
        }
    }

    /**
     * A summary notification launch carries the location id as the value of
     * FROM_SUMMARY_NOTIFICATION. The extra is removed even when its value is null.
     */
    private fun setLocationIdIfOpenOutsideApp() {
        val activity = activity ?: return
        if (activity.intent.hasExtra("FROM_SUMMARY_NOTIFICATION")) {
            val locationId = activity.intent.getStringExtra("FROM_SUMMARY_NOTIFICATION")
            activity.intent.removeExtra("FROM_SUMMARY_NOTIFICATION")
            if (locationId != null) {
                PrefUtil.saveSelectedLocationId(activity, locationId)
            }
            Timber.d("LocationForecast id from summary forecast: $locationId")
        }
    }

    /**
     * Only a MainListAndWeatherDetailActivity host has a history selection to update; other hosts
     * just keep the id.
     */
    private fun setLocationId(locationId: String) {
        this.locationId = locationId
        (activity as? MainListAndWeatherDetailActivity)
            ?.setSelectedHistoryItem(locationId)
    }

    fun refresh() {
        viewDidLoad()
    }

    /**
     * Shows the loading state before fetching. The result comes back through the locationLiveData
     * or interactionLiveData observers.
     */
    fun viewDidLoad(forceRefresh: Boolean = false) {
        startLoading()
        binding.loadingLayout.announceForAccessibility(getString(R.string.accessibility_loading_weather))
        viewModel.fetchData(forceRefresh)
    }

    /**
     * Geolocation counts as enabled only when location services are on and the app also holds
     * location permission.
     */
    private fun isGeoLocationEnabled(context: Context): Boolean {
        val hasGeoLocationEnabled = GeoLocationUtilImpl.hasGeoLocationEnabled(context)
        val hasLocationPermission = GeoLocationUtilImpl.hasLocationPermission(context)
        return hasGeoLocationEnabled && hasLocationPermission
    }

    /**
     * Menu order comes from the index argument: forecast is 0, environment 1 and map 2. The map
     * tab exists only when its feature flag is on.
     */
    private fun initTabs(savedInstanceState: Bundle?) {
        addToNavigationView(0, R.id.tabForecast, R.string.tab_forecast, R.drawable.forecast_icon)

        addToNavigationView(
            1,
            R.id.tabEnvironment,
            R.string.tab_environment,
            R.drawable.other_condition_icon,
        )

        if (featureFlag.isMapEnabled()) {
            addToNavigationView(2, R.id.tabMap, R.string.tab_map, R.drawable.map_icon)
        }

        // Horizontal means a landscape phone; tablets keep the default layout in both
        // orientations.
        val isHorizontalOrientation =
            !resources.getBoolean(R.bool.isPortrait) &&
                !resources.getBoolean(R.bool.isTablet)
        setNavigationListener()
        // The listener is set before the first tab is shown. showFragment does not pass through it
        // and sets the checked item itself.
        launchCorrectTab(savedInstanceState)
        if (isHorizontalOrientation) {
            binding.bottomNavigationView.also { view ->
                view.post {
                    BottomNavigationViewHelper.setTitleAndIconHorizontal(view)
                }
            }
        }
    }

    /**
     * Returning false while paused leaves the selection unchanged. Tapping the tab already shown
     * is forwarded as activeTabClicked instead of recreating it. Map opens are reported with the
     * country id, but only when a forecast is loaded.
     */
    private fun setNavigationListener() =
        binding.bottomNavigationView.setOnItemSelectedListener {
            Timber.d("Pressed item ${it.itemId}")
            if (paused) {
                Timber.d("Fragment paused. Don't set tab fragment.")
                return@setOnItemSelectedListener false
            }
            if (it.itemId == selectedBottomBarId) {
                updateActiveTabClicked()
            } else {
                showFragment(it.itemId)
            }
            locationForecast?.also { info ->
                if (it.itemId == R.id.tabMap) {
                    analyticsService.onForecastMapOpen(info.location.country.id)
                }
            }
            return@setOnItemSelectedListener true
        }

    private fun addToNavigationView(
        index: Int,
        id: Int,
        @StringRes titleId: Int,
        @DrawableRes iconId: Int,
    ) = binding.bottomNavigationView.menu.add(0, id, index, titleId).setIcon(iconId)

    /**
     * A recreated fragment returns to its saved tab id; a fresh one opens the start tab from
     * preferences.
     */
    private fun launchCorrectTab(savedInstanceState: Bundle?) {
        if (savedInstanceState?.containsKey(BOTTOM_BAR_BUNDLE_ID) == true) {
            savedInstanceState.getInt(BOTTOM_BAR_BUNDLE_ID).also {
                showFragment(it)
            }
        } else {
            showFirstTab()
        }
    }

    private fun showFirstTab() {
        context ?: return
        // Used for selected tab from settings
        showFragment(getStartFragment(requireContext()))
    }

    // Only the map start tab opens its own tab; every other start tab opens the forecast
    private fun getStartFragment(context: Context): Int =
        when (PrefUtil.getStartTab(context)) {
            0, 1, 2 -> R.id.tabForecast
            3 -> R.id.tabMap
            else -> R.id.tabForecast
        }

    /**
     * When the fragment is not added, nothing is saved. The recreated fragment then starts on the
     * preferred tab with a fresh load.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (!isAdded) {
            return
        }

        outState.putInt(BOTTOM_BAR_BUNDLE_ID, selectedBottomBarId)
        outState.putString(LOCATION_ID_BUNDLE_ID, locationId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Tab fragments are looked up by the tag FRAGMENT_<tab id> in the child fragment manager, so a
     * tab shown before is reused with its state. For a new one, environment builds NearbyFragment
     * and map builds MapFragment. The forecast, list, graph and sky ids all build
     * ForecastFragment, and any other id throws. openFeature and openMapSelector only reach newly
     * created fragments, because arguments are set at creation.
     */
    internal fun showFragment(
        selectTabId: Int,
        openFeature: OpenFeature = OpenFeature.Nothing,
        openMapSelector: Boolean = false,
    ) {
        // Returns early when FragmentExtensions reports finishing, leaving selectedBottomBarId
        // unchanged.
        if (with(FragmentExtensions) { isFinishing() }) {
            return
        }
        selectedBottomBarId = selectTabId
        val tag = "FRAGMENT_$selectTabId"
        val fragment =
            childFragmentManager
                .findFragmentByTag(tag)
                .also {
                    if (it == null) {
                        Timber.d("New fragment instance")
                        binding.swipeRefresh.isEnabled = true
                        Timber.d("Creating new fragment instance")
                    } else {
                        Timber.d("Existing fragment instance")
                    }
                } ?: when (selectTabId) {
                R.id.tabEnvironment -> {
                    Timber.d("Environment fragment loaded")
                    NearbyFragment().apply {
                        arguments =
                            Bundle().apply {
                                putInt("OPEN_FEATURE", openFeature.ordinal)
                            }
                    }
                }
                R.id.tabForecast, R.id.tabList, R.id.tabGraph, R.id.tabSky -> ForecastFragment()
                R.id.tabMap -> {
                    Timber.d("Graph fragment loaded")
                    MapFragment().apply {
                        arguments =
                            Bundle().apply {
                                if (openMapSelector) {
                                    putBoolean("OPEN_SELECTOR", openMapSelector)
                                }
                            }
                    }
                }
                else -> throw IllegalStateException("Tab not supported: $selectTabId")
            }
        fragment
            .also {
                // Every tab fragment must implement MainTabFragment. Its hasSwipeToRefresh decides
                // whether pull-to-refresh stays enabled.
                binding.swipeRefresh.isEnabled = (it as MainTabFragment).hasSwipeToRefresh()
                activeFragment = it
            }.also {
                // Only the graph tab on a landscape phone lets the toolbar scroll away; the graph
                // tab on a tablet keeps the fixed toolbar.
                setScrollToFullscreen(
                    fullscreen =
                        selectTabId == R.id.tabGraph &&
                            !resources.getBoolean(R.bool.isTablet) &&
                            !resources.getBoolean(R.bool.isPortrait),
                )
            }.also {
                // Each switch replaces layoutContent and is added to the back stack under one
                // shared name.
                childFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.animator.anim_fade_in_fragment,
                        R.animator.anim_fade_out_fragment,
                        R.animator.anim_fade_in_fragment,
                        R.animator.anim_fade_out_fragment,
                    )
                    .addToBackStack("my_back_stack")
                    .replace(R.id.layoutContent, it, tag)
                    .commit()
                Timber.d("Show fragment: $tag")
            }

        // Checked state is set here so it also matches when the tab was chosen by code rather than
        // by a tap.
        setSelectedItem(selectedBottomBarId)
    }

    /**
     * The app bar is expanded without animation first, so a toolbar scrolled away on the graph tab
     * shows again after switching. In fullscreen it scrolls off, re-enters on any downward scroll
     * and snaps. Otherwise SCROLL_FLAG_SCROLL is absent, so the other flags have no effect and the
     * toolbar stays in place. Assigning the params back applies the flags.
     */
    private fun setScrollToFullscreen(fullscreen: Boolean) {
        binding.appBarLayout.setExpanded(true, false)
        binding.appBarLayout.isActivated = fullscreen
        val toolbarParams = binding.toolbar.layoutParams
        val layoutParams = toolbarParams as AppBarLayout.LayoutParams
        if (fullscreen) {
            layoutParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            layoutParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
        binding.toolbar.layoutParams = layoutParams
    }

    /**
     * With exclusive checking on, MenuItemImpl sends setChecked through the menu's exclusive
     * selection, which checks the item even when false is passed. Turning it off applies true or
     * false as given, and switching it back on keeps taps single-select.
     */
    private fun setSelectedItem(actionId: Int) {
        binding.bottomNavigationView.menu.let {
            for (i in 0 until it.size()) {
                it.getItem(i).let { menuItem ->
                    (menuItem as MenuItemImpl).isExclusiveCheckable = false
                    menuItem.isChecked = (menuItem.itemId == actionId)
                    menuItem.isExclusiveCheckable = true
                }
            }
        }
    }

    /**
     * Hides the favourite action and clears the warnings state. It also makes the bottom
     * navigation fully transparent until stopLoading fades it back in.
     */
    fun startLoading() {
        menuFavorite?.isVisible = false
        removeNotificationIcon()
        binding.loadingLayout.startLoading()
        binding.bottomNavigationView.alpha = 0.0f
    }

    /**
     * Undoes startLoading and shows content that onLocationLoadError made invisible. It also ends
     * a pull-to-refresh spinner.
     */
    fun stopLoading() {
        binding.layoutContent.visibility = View.VISIBLE
        binding.loadingLayout.stopLoading()
        binding.swipeRefresh.isRefreshing = false
        binding.bottomNavigationView.animate().alpha(1.0f).start()
    }

    /**
     * setLocation runs before stopLoading, so the menu and flows already match the new forecast
     * when the content appears. Without an attached activity, the tooltip update and load time are
     * skipped, and timeToUpdateGeoLocation keeps the earlier time.
     */
    private fun showLocationLoaded(locationForecast: LocationForecast) {
        Timber.d("LocationForecast ${locationForecast.location.id} loaded. Created ${locationForecast.forecast?.created}")
        setLocation(locationForecast)
        stopLoading()
        val activity = activity ?: return
        favouriteTooltip?.update()
        timeLocationLoaded = LocalDateTime.now()
    }

    /**
     * Passing null to setWarningsState is how the notification icon is cleared.
     */
    fun removeNotificationIcon() {
        viewModel.setWarningsState(null)
    }

    private fun showLocationCouldNotBeLoaded() {
        setLocation(null)
        onLocationLoadError(onRetryListener = {
            viewDidLoad()
            startLoading()
        }, drawableId = R.drawable.image_oops)
    }

    /**
     * Single place where the shown location changes. A null forecast clears locationId and hides
     * the favourite action, and null is passed to the view model and the current location data
     * source. The flows restart each time, so the alerts collector starts once an id is set.
     */
    private fun setLocation(locationForecast: LocationForecast?) {
        this.locationForecast = locationForecast
        locationId = locationForecast?.location?.id
        viewModel.setLocation(locationForecast?.location)
        currentLocationDataSource.setSelectedLocationDto(locationForecast)
        updateMenu(locationForecast)
        updateWidget()
        initFlows()
    }

    /**
     * The flag is cleared whether or not it was set, so widgets refresh at most once per launch
     * request. A failed load also reaches here through setLocation(null) and consumes it.
     */
    private fun updateWidget() {
        if (updateWidget) {
            widgetService.updateAllWidgets()
        }
        updateWidget = false
    }

    /**
     * Empty status means no location is selected; no retry listener is passed for this message.
     */
    private fun noLocationLoaded() {
        onLocationLoadError(
            titleId = R.string.forecast_no_selection,
            drawableId = R.drawable.image_oops,
        )
    }

    /**
     * Every error screen clears the shown location and the warnings. Content becomes INVISIBLE, so
     * the layout keeps its size while loadingLayout shows the message. The defaults give the
     * generic failed title and retry label.
     */
    private fun onLocationLoadError(
        @StringRes titleId: Int = R.string.forecast_failed,
        @StringRes buttonRes: Int = R.string.forecast_failed_retry,
        onRetryListener: (() -> Unit)? = null,
        @DrawableRes drawableId: Int? = null,
        @StringRes messageId: Int? = null,
    ) {
        removeNotificationIcon()
        setLocation(null)
        binding.layoutContent.visibility = View.INVISIBLE
        binding.loadingLayout.showFailedMessage(
            titleId,
            buttonRes,
            onRetryListener,
            drawableId,
            messageId,
        )
    }

    private fun showNewLocationCouldNotBeLoaded() {
        snackBarUtil.showYellow(
            binding.snackBarLocation,
            getString(R.string.new_forecast_could_not_be_loaded),
        )
    }

    /**
     * Marks the fragment paused for the tab listener and calls clearDisposable on the view model.
     * On the next resume, needsUpdate decides whether to fetch again.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        viewModel.clearDisposable()
    }

    /**
     * Opens the location info panel for the loaded forecast, with callbacks to showNotification,
     * drawerClosed and fragmentInBackground. It does nothing while no forecast is loaded.
     */
    fun openLocationInfo() {
        if (locationForecast != null) {
            binding.locationInfo.bindTo(locationForecast!!, {
                showNotification()
            }, {
                drawerClosed()
            }, {
                fragmentInBackground()
            })
        }
    }

    /**
     * The toolbar becomes the support action bar, which the options menu attaches to. A
     * WeatherDetailActivity host gets an up arrow to history; any other host gets a tinted menu
     * icon that opens the drawer.
     */
    private fun initToolbar() {
        val activity = activity ?: return
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        if (hasHistoryAsStartScreen()) {
            binding.toolbar.setNavigationIcon(R.drawable.icon_arrow_navigation_24dp)
            binding.toolbar.setNavigationOnClickListener {
                router.goToHistoryUp(activity)
            }
        } else {
            binding.toolbar.setNavigationContentDescription(R.string.accessibility_change_location)
            context?.also {
                val navigationIcon = ContextCompat.getDrawable(it, R.drawable.icon_menu)?.also {
                    it.setTint(ContextCompat.getColor(requireContext(), R.color.theme_on_surface))
                }
                binding.toolbar.navigationIcon = navigationIcon
            }
            binding.toolbar.setNavigationOnClickListener {
                openDrawer()
            }
        }
    }

    /**
     * Assumes the host is a MainListAndWeatherDetailActivity; with any other host the cast throws.
     */
    private fun openDrawer() {
        binding.locationInfo.hide()
        favouriteTooltip?.dismiss()
        (activity as MainListAndWeatherDetailActivity)
            .openDrawer()
    }

    /**
     * A stale forecast triggers a full load, while a fresh one is shown directly without fetching.
     */
    fun showDetailWeather(locationForecast: LocationForecast) {
        binding.loadingLayout.stopLoading()
        if (ForecastValidationUtil.needsNewWeatherDetail(locationForecast)) {
            Timber.d("Load new weather %s", locationForecast.location.id)
            viewDidLoad()
        } else {
            Timber.d("Load weather from list %s", locationForecast.location.id)
            stopLoading()
            setLocation(locationForecast)
        }
    }

    /**
     * The isAdded check keeps tab events away from a child fragment that is no longer attached.
     */
    private fun updateActiveTabClicked() {
        activeFragment?.takeIf {
            (it as Fragment).isAdded
        }?.activeTabClicked()
    }

    /**
     * The host must be a BaseActivity. The error screen's fix button runs ResolutionAction with
     * the resolution PendingIntent, and the refresh spinner stops because the load did not finish.
     */
    private fun requireGeoLocationResolution(intent: PendingIntent) {
        val activity = activity as BaseActivity
        binding.swipeRefresh.isRefreshing = false
        onLocationLoadError(
            titleId = R.string.require_gps,
            buttonRes = R.string.fix,
            onRetryListener = ResolutionAction(activity, intent, this),
        )
    }

    /**
     * If permission was asked before or a rationale is due, an error screen with a fix button
     * comes first, and the flag stays set until the button is pressed. Otherwise the system
     * request starts directly. The fix button asks again only when rationales are due for both
     * coarse and fine location; otherwise it opens the app's settings screen. Request results go
     * to PermissionRequestHandler.
     */
    private fun requireGeoLocationPermission() {
        val activity = activity as BaseActivity
        requestingLocationPermissions = true
        val context = context ?: return
        if (PrefUtil.hasQueriedPermission(context) || shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
            val foregroundPermissionCoarse = ACCESS_COARSE_LOCATION
            val foregroundPermission = ACCESS_FINE_LOCATION
            onLocationLoadError(
                titleId = R.string.gps_permissions,
                buttonRes = R.string.fix,
                onRetryListener = {
                    if (shouldShowRequestPermissionRationale(foregroundPermissionCoarse) &&
                        shouldShowRequestPermissionRationale(foregroundPermission)
                    ) {
                        requestLocationPermission(activity, foregroundPermission, foregroundPermissionCoarse, context, this)
                        requestingLocationPermissions = false
                    } else {
                        with(IntentLauncher) { activity.openAppSettings() }
                        requestingLocationPermissions = false
                    }
                },
            )
        } else {
            requestLocationPermission(activity, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, context, this)
            requestingLocationPermissions = false
        }
    }

    private fun requestLocationPermission(
        activity: BaseActivity,
        permission: String,
        permissionCoarse: String,
        context: Context,
        fragment: MainFragment,
    ) {
        activity.requestPermission(arrayOf(permission, permissionCoarse), PermissionRequestHandler(context, fragment))
    }

    /**
     * Retry refetches. This screen uses the bad-connection image and an extra message line.
     */
    private fun geoLocationFailed() {
        onLocationLoadError(
            titleId = R.string.gps_failed,
            onRetryListener = {
                viewDidLoad()
                startLoading()
            },
            drawableId = R.drawable.image_bad_connection,
            messageId = R.string.gps_failed_message,
        )
    }

    /**
     * Tells the active tab it is in the foreground again once the drawer or location info panel
     * closes.
     */
    fun drawerClosed() {
        activeFragment?.takeIf {
            (it as Fragment).isAdded
        }?.fragmentActive()
    }

    fun drawerOpened() {
        binding.locationInfo.hide()
        fragmentInBackground()
    }

    private fun fragmentInBackground() {
        activeFragment?.takeIf {
            (it as Fragment).isAdded
        }?.fragmentInBackground()
    }

    /**
     * The favourite icon and title follow locationForecast.favorite, and the icon is tinted with
     * the surface colour. The action view is handed the updated menu item.
     */
    private fun updateMenu(locationForecast: LocationForecast?) {
        menuFavorite?.isVisible = locationForecast != null

        // Favorite
        menuFavorite?.setIcon(
            if (locationForecast != null && locationForecast.favorite) {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_star_filled, null)
            } else {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_star, null)
            },
        )
        menuFavorite?.title =
            if (locationForecast != null && locationForecast.favorite) {
                getString(R.string.action_favorite_remove)
            } else {
                getString(R.string.action_favorite_add)
            }
        menuFavorite?.icon?.setColorFilter(
            ResourcesCompat.getColor(resources, R.color.theme_on_surface, null),
            PorterDuff.Mode.SRC_IN,
        )
        val view = menuFavorite?.actionView as TooltipActionView?
        view?.menuItem = menuFavorite
    }

    /**
     * Snack bars appear only for the geolocation entry and name it in the add or remove message. A
     * MainListAndWeatherDetailActivity host is notified in every case.
     */
    fun favoriteChanged(locationForecast: LocationForecast) {
        if (locationForecast.location.isGeoLocation) {
            if (locationForecast.favorite) {
                snackBarUtil.showYellow(
                    binding.snackBarLocation,
                    getString(R.string.snack_bar_current_location_add_favorite, locationForecast.location.name),
                )
            } else {
                snackBarUtil.showYellow(
                    binding.snackBarLocation,
                    getString(R.string.snack_bar_current_location_removed_favorite, locationForecast.location.name),
                )
            }
        }
        if (activity is MainListAndWeatherDetailActivity) {
            (activity as MainListAndWeatherDetailActivity).onFavouriteChanged()
        }
    }

    /**
     * The action opens notification settings; the snack bar uses a duration of 5000.
     */
    fun showSummaryNotificationSnackBar() {
        val action = View.OnClickListener { router.goToNotificationSettings() }
        snackBarUtil.showBlue(
            binding.snackBarLocation,
            getString(R.string.summary_notification_snack_bar),
            actionTextId = R.string.summary_notification_snack_bar_action,
            actionListener = action,
            duration = 5000,
        )
    }

    private fun showServiceAnnouncement(serviceAnnouncement: ServiceAnnouncementDto) {
        binding.includeServiceAnnouncement.serviceAnnouncementTextView.text =
            serviceAnnouncement.message
        binding.includeServiceAnnouncement.saoLayoutRoot.visibility = View.VISIBLE
    }

    /**
     * Overrides the value that showFragment took from the tab's hasSwipeToRefresh.
     */
    fun enableSwipeToRefresh(enable: Boolean) {
        binding.swipeRefresh.isEnabled = enable
    }

    /**
     * activeFragment and the binding are released with the view. The binding getter throws until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activeFragment = null
        _binding = null
    }
}
