/*
 * Shows the user's saved locations as a list that can be refreshed, reordered, edited and pruned,
 * with weather warnings and service announcements mixed in. refresh() observes
 * HistoryViewModel.getHistoryList and hands results to showHistory, which passes them to both the
 * adapter and WarningsViewModel; warnings then return through updateWarningsFromHistory into the
 * adapter. The host activity decides the toolbar setup: MainHistoryActivity gets a support action
 * bar with an options menu, while other hosts inflate the menu on the toolbar and get elevation
 * transitions. Deletions stay pending in the adapter's locationToBeDeletedTemp until
 * removeHistoryItem commits them to the view model. Reordering only sets flags, and saveOrder
 * persists the order at several points.
 */
package no.renrolor.yr.main.history.view

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.livedata.InvalidStatus
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.common.view.recyclergesture.OnStartDragListener
import no.renrolor.yr.common.view.recyclergesture.SimpleItemTouchHelperCallback
import no.renrolor.yr.databinding.FragmentHistoryBinding
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemBody
import no.renrolor.yr.main.AnnouncementViewModel
import no.renrolor.yr.main.history.HistoryRouter
import no.renrolor.yr.main.history.HistoryViewModel
import no.renrolor.yr.main.history.view.adapter.HistoryAdapter
import no.renrolor.yr.main.view.MainHistoryActivity
import no.renrolor.yr.main.view.MainListAndWeatherDetailActivity
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.platforminterface.NavigationService
import timber.log.Timber

@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment(), OnStartDragListener {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentHistoryBinding? = null
    private val binding: FragmentHistoryBinding get() = _binding!!

    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var navigationService: NavigationService

    @Inject lateinit var router: HistoryRouter

    /**
     * Created in initHistory and used by onStartDrag to begin a drag from an adapter handle.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Assigned in initHistory from onViewCreated; the warnings collector checks isInitialized
     * before touching it.
     */
    internal lateinit var historyAdapter: HistoryAdapter
    private var menuSearch: MenuItem? = null
    private val viewModel: HistoryViewModel by viewModels()
    internal val warningsViewModel: WarningsViewModel by viewModels()
    private val announcementViewModel: AnnouncementViewModel by viewModels()

    /**
     * A Bundle key for the selected location, not a location id itself.
     */
    private val selectedLocationId: String = "SELECTED_LOCATION_ID"
    private val snackBarUtil = SnackBarUtil()
    /**
     * itemOrderChanged is what gates saveOrder; drag moves and deletions set it, and both flags
     * are cleared after a save.
     */
    private var itemOrderMoved: Boolean = false
    private var itemOrderChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the start-screen host uses the options menu, because there the toolbar becomes the
        // support action bar; other hosts get their menu in initToolbar.
        if (hasHistoryAsStartScreen()) {
            setHasOptionsMenu(true)
        }
    }

    /**
     * Passed both to the adapter and to every history request and favourite change.
     */
    private var showVisualizationInList = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initToolbar() {
        binding.layoutToolbar.toolbar.apply {
            title = this@HistoryFragment.resources.getString(R.string.my_locations)
            setNavigationContentDescription(R.string.close)

            // Drops the elevation for embedded hosts; ToolbarElevationTransition then raises it on
            // scroll or pull.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !hasHistoryAsStartScreen()) {
                elevation = 0f
            }
        }

        if (hasHistoryAsStartScreen()) {
            (activity as BaseActivity).setSupportActionBar(binding.layoutToolbar.toolbar)
        } else {
            binding.layoutToolbar.toolbar.inflateMenu(R.menu.menu_history)
            val menu = binding.layoutToolbar.toolbar.menu
            inflateMenu(menu)
            binding.layoutToolbar.toolbar.setOnMenuItemClickListener { optionSelected(it) }
        }

        if (hasHistoryAsStartScreen()) return

        // Returns before installing transitions if the fragment has no context.
        val resources = context?.resources ?: return
        ToolbarElevationTransition.setToolbarTransitionWithSwipeToRefresh(
            resources, binding.layoutToolbar.toolbar, binding.swipeRefresh
        )
        ToolbarElevationTransition.setToolbarTransitionWithRecyclerView(
            binding.layoutToolbar.toolbar, binding.recyclerViewHistory
        )
    }

    private fun inflateMenu(menu: Menu) {
        menuSearch = menu.findItem(R.id.actionSearch)
        // On tablets Edit is always shown as an action and Settings is hidden.
        if (resources.getBoolean(R.bool.isTablet)) {
            menu.findItem(R.id.actionEdit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        menu.findItem(R.id.actionSettings).isVisible = !resources.getBoolean(R.bool.isTablet)

        // Search is only offered on the start-screen host.
        if (!hasHistoryAsStartScreen()) {
            menuSearch?.isVisible = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_history, menu)
        inflateMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionSelected(item)
    }

    /**
     * Returns false when detached; edit and search report the click as handled.
     */
    private fun optionSelected(item: MenuItem?): Boolean {
        val activity: Activity = activity ?: return false

        when (item?.itemId) {
            R.id.actionEdit -> {
                expandActionMode()
                return true
            }
            R.id.actionSearch -> {
                val viewById = binding.layoutToolbar.toolbar.findViewById<View>(R.id.actionSearch)
                router.goToSearch(activity, viewById)
                return true
            }
            R.id.actionSettings -> {
                router.goToSettings(requireActivity())
            }
        }

        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Skips writing state while the fragment is not added to an activity.
        if (!isAdded) {
            return
        }
        // Saves the single selected location so onViewCreated can restore the highlight.
        outState.putString(selectedLocationId, historyAdapter.getOneSelectedLocation())

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider is hidden in the list-and-detail host and when the day-mode resource is set.
        if (isInMainListAndDetailActivity() || resources.getBoolean(R.bool.isDayMode)) {
            binding.divider.visibility = View.GONE
        }
        // initHistory must run first, because the toolbar setup, the selection restore and the
        // observers all use historyAdapter.
        initHistory()
        initSwipeToRefresh()
        initToolbar()

        if (savedInstanceState != null) {
            historyAdapter.setOneSelectedAndUpdate(savedInstanceState.getString(selectedLocationId))
        }

        initObservers()

        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts it on
        // return; an empty list is ignored, so the adapter keeps its previous warnings.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                warningsViewModel.updateWarningsFromHistory.onEach { list ->
                    if (list.isNotEmpty()) {
                        Timber.d("List has elements $list")
                        val listOfWarnings = list.filterIsInstance<Warnings.WeatherWarnings>()
                        if (::historyAdapter.isInitialized) {
                            historyAdapter.listOfWarnings = listOfWarnings
                            historyAdapter.notifyDataSetChanged()
                        }
                    }
                }.launchIn(this)
            }
        }
    }

    private fun initObservers() {
        viewModel.invalidStateLiveData.observe(
            viewLifecycleOwner
        ) { state ->
            if (state?.status == InvalidStatus.OFFLINE) {
                offline()
            } else {
                Timber.e("Live data not handled")
            }
        }

        viewModel.favoriteChangedLiveData.observe(viewLifecycleOwner) {
            // The emitted value is a location id; a null emission throws here.
            refreshCurrentLocation(it!!)
        }

        // Listening for service announcement changes
        announcementViewModel.serviceAnnouncementLiveData.observe(
            viewLifecycleOwner, ::showServiceAnnouncement
        )
    }

    private fun initSwipeToRefresh() {
        binding.swipeRefresh.setOnRefreshListener { swipedToRefresh() }

        binding.swipeRefresh.setProgressViewOffset(
            false, resources.getDimensionPixelSize(R.dimen.swipe_refresh_start),
            resources.getDimensionPixelSize(R.dimen.swipe_refresh_end)
        )
    }

    /**
     * Clears the adapter before showing the empty state, so no stale rows remain behind the
     * message.
     */
    private fun displayEmptyMessage() {
        historyAdapter?.let {
            it.setHistoryData(emptyList())
            it.notifyDataSetChanged()
        }

        binding.loadingLayout.showEmptyMessage(R.string.history_empty_message, R.drawable.icon_search)
        stopSwipeToRefreshLoader()
    }

    /**
     * Commits any pending deletion and order change before the forced reload, so the reloaded list
     * already reflects them.
     */
    fun swipedToRefresh() {
        removeHistoryItem()
        saveOrder()
        refresh(true)
        binding.swipeRefresh.isRefreshing = true
    }

    /**
     * Empties the list and shows an error whose retry makes a non-forced refresh.
     */
    private fun failed() {

        historyAdapter?.let {
            it.setHistoryData(emptyList())
            it.notifyDataSetChanged()
        }
        binding.loadingLayout.showFailedMessage(R.string.forecast_list_failed, onRetryListener = {
            refresh(false)
        })
    }

    /**
     * Each resume reloads the list without forcing it and re-highlights the location stored in
     * preferences.
     */
    override fun onResume() {
        super.onResume()
        announcementViewModel.checkServiceAnnouncement()
        val context = context ?: return
        refresh(false)
        if (activity is MainHistoryActivity) {
            analyticsService.setScreenLocationList()
        }
        setSelectedHistoryItem(PrefUtil.getSelectedLocationId(context))
    }

    /**
     * Leaving the screen commits a pending deletion and any reorder, then clears the view model's
     * disposables.
     */
    override fun onPause() {
        super.onPause()
        removeHistoryItem()
        saveOrder()
        viewModel.clearDisposable()
    }

    private fun isInMainListAndDetailActivity(): Boolean {
        return activity is MainListAndWeatherDetailActivity
    }

    private fun onEditModeClicked(actionModeActive: Boolean) {
        if (actionModeActive) {
            expandActionMode()
        } else {
            collapseActionMode()
        }
    }

    /**
     * Saves the current adapter order using only HistoryItemBody rows, so announcement and other
     * row types are left out of the saved list.
     */
    private fun saveOrder() {
        if (itemOrderChanged) {
            viewModel.saveOrder(
                map = historyAdapter.historyItems.filterIsInstance<HistoryItemBody>().map { it.locationForecast }
            )
            itemOrderMoved = false
            itemOrderChanged = false
        }
    }

    private fun initHistory() {
        val context = context ?: return

        // Every completed move saves at once instead of waiting for pause.
        val onListChangedListener = object : HistoryAdapter.OnListChangedListener {
            override fun onItemMoved() {
                itemOrderMoved = true
                itemOrderChanged = itemOrderMoved
                saveOrder()
            }
        }

        // Binds the adapter's callbacks by position: location click, edit toggle, delete,
        // favourite and page-link navigation.
        val onClickListener = HistoryAdapter.OnClickListener(
            ::locationClicked,
            ::onEditModeClicked,
            ::showDeleteHistorySnackBar,
            ::onFavouriteClicked,
            { pageLink -> navigationService.goTo(pageLink, requireActivity(), childFragmentManager) },
        )

        historyAdapter = HistoryAdapter(
            context,
            onClickListener,
            onListChangedListener,
            this,
            settingMode = false,
            visualization = showVisualizationInList,
            hasHistoryAsStartScreen = hasHistoryAsStartScreen()
        )
        binding.recyclerViewHistory.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Drag and swipe gestures go through the adapter via this callback, created with
        // expandedMode off.
        val callback = SimpleItemTouchHelperCallback(historyAdapter, context, expandedMode = false)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerViewHistory)
        binding.recyclerViewHistory.adapter = historyAdapter
    }

    /**
     * The warnings view model receives the list before the adapter does; any warnings it finds
     * return later through updateWarningsFromHistory.
     */
    private fun showHistory(historyList: List<HistoryItem>) {
        warningsViewModel.updateHistoryList(historyList)
        historyAdapter.setHistoryData(historyList)
        stopSwipeToRefreshLoader()
        showEmptyMessage()
    }

    /**
     * Embedded hosts also reset the toolbar elevation set by the transitions.
     */
    private fun stopSwipeToRefreshLoader() {
        binding.swipeRefresh.isRefreshing = false
        if (!hasHistoryAsStartScreen()) {
            ToolbarElevationTransition.resetToolbar(binding.layoutToolbar.toolbar)
        }
    }

    /**
     * Saves the order and commits a pending deletion before the favourite change, so the view
     * model works from the current list.
     */
    private fun onFavouriteClicked(locationForecast: LocationForecast) {
        saveOrder()
        context ?: return
        removeHistoryItem()
        viewModel.changeFavorite(locationForecast, isHistoryAsStartPage(), showVisualizationInList)
    }

    /**
     * Chooses between hiding the loader and the empty state; when no locations remain, edit mode
     * is closed first.
     */
    private fun showEmptyMessage() {
        stopSwipeToRefreshLoader()
        if (historyAdapter.hasLocations()) {
            binding.loadingLayout.stopLoading()
        } else {
            collapseActionMode()
            displayEmptyMessage()
        }
    }

    private fun locationClicked(locationForecast: LocationForecast) {
        val locationId = locationForecast.location.id

        // An empty id is logged and the click ignored; Timber.w returns Unit, which lets it serve
        // as the return value.
        if (locationId.isEmpty()) return Timber.w("LocationForecast id is empty.")

        setSelectedHistoryItem(locationId)
        val activity = activity ?: return

        // The two-pane host shows the detail beside the list; other hosts navigate through the
        // router.
        if (isInMainListAndDetailActivity()) {
            (activity as MainListAndWeatherDetailActivity).showDetailWeather(locationForecast)
        } else {
            router.goToDetailedWeatherForLocation(activity, locationForecast.location.id)
        }
    }

    /**
     * Highlighting applies only when the list is not the start screen.
     */
    fun setSelectedHistoryItem(id: String?) {
        if (!hasHistoryAsStartScreen()) {
            historyAdapter.setOneSelectedAndUpdate(id)
        }
    }

    private fun hasHistoryAsStartScreen(): Boolean {
        return activity is MainHistoryActivity
    }

    /**
     * Commits any earlier pending deletion first, so at most one item awaits undo, then removes
     * the row from the adapter. The snackbar either restores it on Regret or commits it on swipe
     * or timeout.
     */
    private fun showDeleteHistorySnackBar(position: Int) {
        itemOrderChanged = true
        removeHistoryItem()
        historyAdapter.removeItem(position)
        showEmptyMessage()

        snackBarUtil.cancelAll()

        // Declared before the listener so the undo click can dismiss the bar that showRed returns
        // later.
        var bar: Snackbar? = null
        val listener = View.OnClickListener {
            bar?.dismiss()
            restoreHistoryItem()
        }
        val callback = object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                // Other dismiss reasons, such as the undo action or a replacement snackbar, leave
                // the item pending until the next removeHistoryItem call.
                if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE || event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                    removeHistoryItem()
                }
            }

            override fun onShown(snackbar: Snackbar?) {}
        }
        val view: View = binding.root
        // May be null if the adapter kept no pending item; the message then shows "null".
        val name: String? = historyAdapter.locationToBeDeletedTemp?.locationForecast?.location?.name

        bar = snackBarUtil.showRed(
            view,
            getString(R.string.history_item_delete, name),
            R.string.regret,
            listener,
            callback
        )
    }

    private fun restoreHistoryItem() {
        // Puts the pending item back into the list, then updates the loader and empty state.
        historyAdapter.restoreItem()

        showEmptyMessage()
    }

    /**
     * Does nothing when no deletion is pending; clearing the temp afterwards means repeat calls
     * from pause, refresh or a new delete do not delete twice.
     */
    private fun removeHistoryItem() {
        val locationToBeDeletedTemp = historyAdapter.locationToBeDeletedTemp
        if (locationToBeDeletedTemp != null) {
            viewModel.deleteLocation(locationToBeDeletedTemp.locationForecast)
            historyAdapter.setDeletedTempNull()
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Shows the offline notice and redraws the rows with the data already loaded.
     */
    private fun offline() {
        val view: View = binding.root
        snackBarUtil.showYellow(
            view,
            getString(R.string.offline)
        )

        historyAdapter.notifyDataSetChanged()
    }

    /**
     * Only the two-pane host has a detail pane; it refreshes when the changed id is the selected
     * one or the selection is "current-location".
     */
    private fun refreshCurrentLocation(id: String) {
        val context = context ?: return
        if (activity is MainListAndWeatherDetailActivity) {
            if (PrefUtil.getSelectedLocationId(context) == id || PrefUtil.getSelectedLocationId(context) == "current-location") {
                (activity as MainListAndWeatherDetailActivity).refreshWeatherDetail()
            }
        }
    }

    /**
     * Each call attaches a new observer to the LiveData returned for the view lifecycle. SUCCESS
     * and UPDATE require non-null data, a null status counts as failure, and LOADING shows the
     * spinner.
     */
    private fun refresh(force: Boolean) {
        viewModel.getHistoryList(force, isHistoryAsStartPage(), showVisualizationInList).observe(viewLifecycleOwner) {
            when (it?.status) {
                Resource.Status.SUCCESS, Resource.Status.UPDATE -> {
                    showHistory(it.data!!)
                }
                Resource.Status.EMPTY -> {
                    displayEmptyMessage()
                }
                Resource.Status.ERROR -> failed()
                Resource.Status.LOADING -> binding.loadingLayout.startLoading()
                else -> failed()
            }
        }
    }

    private fun isHistoryAsStartPage(): Boolean {
        return activity is MainHistoryActivity
    }

    /**
     * Hides the edit panel and re-enables pull-to-refresh, but only if edit mode is active.
     */
    fun collapseActionMode() {
        if (activity == null) return
        if (historyAdapter.actionModeActive) {
            binding.includeEditList.layoutEditMode.visibility = View.GONE
            binding.swipeRefresh.isEnabled = true
            historyAdapter?.collapseActionMode()
        }
    }

    /**
     * Announces edit mode for accessibility and wires the close button before it shows the panel.
     */
    private fun expandActionMode() {
        binding.layoutToolbar.toolbar.announceForAccessibility(resources.getString(R.string.accessibility_edit_mode))
        binding.includeEditList.buttonCloseEdit.setOnClickListener { collapseActionMode() }

        binding.includeEditList.layoutEditMode.visibility = View.VISIBLE

        // The panel is already visible here; this guard only skips disabling refresh and switching
        // the adapter when detached.
        if (activity == null) return

        binding.swipeRefresh.isEnabled = false
        historyAdapter.expandActionMode()
    }

    private fun showServiceAnnouncement(serviceAnnouncement: ServiceAnnouncementDto) {
        val message = serviceAnnouncement.message ?: return
        historyAdapter.setServiceAnnouncement(HistoryAdapter.ServiceAnnouncementData(message))
    }

    /**
     * Saves any reorder and leaves edit mode when the drawer closes.
     */
    fun drawerClosed() {
        saveOrder()
        collapseActionMode()
    }

    /**
     * Returning false consumes the back press to leave edit mode; true lets the host handle it.
     */
    fun canGoBack(): Boolean {
        return if (historyAdapter.actionModeActive) {
            collapseActionMode()
            false
        } else {
            true
        }
    }

    /**
     * The snackbar's action opens notification settings; duration is in milliseconds, so it shows
     * for 5 seconds.
     */
    fun showSummaryNotificationSnackBar() {
        val listener = View.OnClickListener {
            router.goToNotificationSettings()
        }

        val view: View = binding.root
        snackBarUtil.showYellow(
            view,
            getString(R.string.summary_notification_snack_bar),
            R.string.summary_notification_snack_bar_action,
            listener,
            duration = 5000
        )
    }
}
