/*
 * Shows a dialog-style screen over a transparent backdrop where the user picks one or more
 * locations for the summary notification. On creation it asks the view model to load locations.
 * When the LiveData reports success, it fills the history list and pre-selects the locations
 * already saved through AppUtils. Taps on list items and calls to chooseLocationFromSearch both
 * mark a location as selected in the adapter, and a search pick also reloads the list and
 * collapses the search view. Submitting saves the adapter's selection and closes the screen, but
 * only when at least one location is selected.
 */
package no.renrolor.yr.preference.view.summarynotification

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import logging.Logger
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.di.ViewModelFactory
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.common.util.permission.LocationPermissions
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.main.history.view.adapter.HistoryAdapter
import no.renrolor.yr.main.search.view.SearchFragment
import no.renrolor.yr.preference.view.ConfigActivity
import no.renrolor.yr.preference.view.summarynotification.di.SummaryNotificationInjector
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

class SummaryNotificationChooseLocationActivity : BaseActivity(), ConfigActivity {

    /**
     * Filled by inject through SummaryNotificationInjector, and must be set before onCreate builds
     * the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SummaryNotificationViewModel>

    private lateinit var historyAdapter: HistoryAdapter

    private lateinit var viewModel: SummaryNotificationViewModel

    /**
     * Stays null until onCreateOptionsMenu runs, which is why chooseLocationFromSearch reaches it
     * with a safe call.
     */
    private var searchMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SummaryNotificationViewModel::class.java)
        setContentView(R.layout.activity_summary_notification_config)

        setupToolbar()
        setupSubmitButton()
        setupHistoryList()

        // Tapping the transparent area outside the dialog closes the activity, much like
        // dismissing a dialog.
        findViewById<View>(ViewIds.viewTransparentBackGround).setOnClickListener { finish() }
        // Consume touches so taps inside the dialog don't reach the background
        findViewById<RelativeLayout>(ViewIds.layoutDialog).setOnTouchListener { _, _ -> true }
        // Loading starts before the observer is attached, but LiveData hands its latest value to a
        // new observer once the activity is started, so the first result is still delivered.
        refreshLocations()
        viewModel.locations.observe(this, Observer {
            // Any status other than SUCCESS or ERROR, or a null resource, is only logged, and the
            // list stays as it was.
            when (it?.status) {
                Resource.Status.SUCCESS -> showHistory(it.data!!)
                Resource.Status.ERROR -> LocationPermissions.showMessage(this, getString(R.string.get_location_failed))
                else -> Logger.error("Live data not handled")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the backdrop fades from alpha 0 to 1 over 450 ms each time the
        // screen comes back to the foreground.
        fadeInBackground()
    }

    private fun fadeInBackground() {
        findViewById<View>(ViewIds.viewTransparentBackGround).apply {
            alpha = 0f
        }
        findViewById<View>(ViewIds.viewTransparentBackGround).animate()?.alpha(1f)?.setDuration(450)?.start()
    }

    private fun setupSubmitButton() {
        findViewById<Button>(ViewIds.buttonSubmitSetting).setOnClickListener {
            // With an empty selection, a snackbar asks the user to choose a location and nothing
            // is saved.
            when (historyAdapter.selectedLocationList.isEmpty()) {
                true -> SnackBarUtil().showWhite(findViewById<CoordinatorLayout>(ViewIds.snackBarLocation), getString(R.string.widget_choose_location))
                false -> saveLocationAndFinish()
            }
        }
    }

    private fun saveLocationAndFinish() {
        this.let { context ->
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                LocationPermissions.showMessage(context, getString(R.string.os_notification_disabled))
            }

            AppUtils.saveLocations(context, historyAdapter.selectedLocationList)
        }

        finish()
    }

    /**
     * The adapter runs in settingMode, and tapping a row goes through selectForecast with
     * fromLocationSearch false, so the tap does not trigger a reload.
     */
    private fun setupHistoryList() {
        val historyAdapterConfig = HistoryAdapter.OnClickListener(
            locationClicked = { forecast -> selectForecast(forecast) }
        )

        historyAdapter = HistoryAdapter(
            this,
            historyAdapterConfig,
            null,
            null,
            settingMode = true
        )

        findViewById<RecyclerView>(ViewIds.recyclerViewHistory).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With nested scrolling disabled and a WRAP_CONTENT height, the list sizes itself to its
        // rows inside the dialog layout.
        findViewById<RecyclerView>(ViewIds.recyclerViewHistory).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(ViewIds.recyclerViewHistory).setHasFixedSize(true)
        findViewById<RecyclerView>(ViewIds.recyclerViewHistory).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<RecyclerView>(ViewIds.recyclerViewHistory).adapter = historyAdapter
    }

    /**
     * Each load first clears the adapter's selection and then restores it from the saved
     * locations, before new data is bound. After a reload, only saved locations plus any chosen
     * later remain selected.
     */
    private fun showHistory(locationHistory: List<HistoryItem>) {
        historyAdapter.selectedLocationList.clear()
        historyAdapter.setMultipleSelectedLocation(AppUtils.getSavedLocations(this))
        findViewById<RecyclerView>(ViewIds.recyclerViewHistory).visibility = View.VISIBLE
        historyAdapter.setHistoryData(locationHistory)
    }

    override fun inject(appComponent: AppComponent) {
        SummaryNotificationInjector.builder().appComponent(appComponent).build().inject(this)
    }

    private fun selectForecast(forecast: LocationForecast) {
        chooseLocationFromSearch(forecast.location.id, fromLocationSearch = false)
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.summary_notification)
        setSupportActionBar(findViewById(ViewIds.toolbar))
    }

    /**
     * Required by ConfigActivity. The adapter marks locationId as selected and refreshes its rows.
     */
    override fun chooseLocationFromSearch(locationId: String, fromLocationSearch: Boolean) {
        Logger.debug("chooseLocationForNotification() $locationId")
        historyAdapter.setMultipleSelectedAndUpdate(locationId)

        // Only a pick from search reloads the list and closes the expanded search action view. A
        // tap on the list leaves both alone.
        if (fromLocationSearch) {
            refreshLocations()
            searchMenuItem?.collapseActionView()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_moring_notification_config, menu)
        setupSearchMenu(menu)

        return super.onCreateOptionsMenu(menu)
    }

    private fun setupSearchMenu(menu: Menu) {
        searchMenuItem = menu.findItem(R.id.actionSearch)

        val searchMenuView = searchMenuItem?.actionView as SearchView
        // The flags are OR-ed together, so the field accepts plain text with auto-complete hints.
        searchMenuView.inputType = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_CLASS_TEXT

        // The search fragment comes from the layout, and the listeners pass typing and expand or
        // collapse events to it.
        val searchFragment = (supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchFragment)

        searchMenuItem?.setOnActionExpandListener(SearchExpandListener(searchFragment))
        searchMenuView.setOnQueryTextListener(SearchQueryListener(searchFragment))
    }

    override fun onBackPressed() {
        val searchFragment = (supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchFragment)

        // Back finishes the activity only when the search fragment reports canGoBack. Otherwise
        // the press is swallowed, because super is never called.
        if (searchFragment.canGoBack()) {
            finish()
        }
    }

    private fun refreshLocations() {
        viewModel.loadLocations()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button closes the screen and reports the item as handled.
            android.R.id.home -> {
                finish()
                return true

            }
        }

        return super.onOptionsItemSelected(item)
    }

    private class SearchQueryListener(val searchFragment: SearchFragment) : SearchView.OnQueryTextListener {
        /**
         * Submitting does nothing extra, since every text change already runs doSearch. Returning
         * false leaves the SearchView's default handling in place.
         */
        override fun onQueryTextSubmit(query: String) = false

        override fun onQueryTextChange(query: String): Boolean {
            searchFragment.doSearch(query)
            return false
        }
    }

    private class SearchExpandListener(val searchFragment: SearchFragment) : MenuItem.OnActionExpandListener {
        /**
         * Returning true lets the action view expand. The fragment's search bar opens along with
         * it.
         */
        override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
            searchFragment.expandSearchBar()
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
            // Returning true lets the collapse go ahead, so a collapse triggered from
            // chooseLocationFromSearch also closes the fragment's search bar.
            searchFragment.collapseSearchBar()

            return true
        }
    }
}
