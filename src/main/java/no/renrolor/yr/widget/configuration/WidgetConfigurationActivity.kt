/*
 * Configures one home-screen widget. It reads the widget id from the launching intent, loads the
 * user's saved locations through the view model, and lets the user pick one from the history list
 * or the search fragment. The same dialog holds a dark-theme checkbox and a transparency seek bar.
 * Each choice is written to AppUtils storage keyed by widget id as soon as it is made. The
 * activity result starts as canceled and becomes OK only once a location is saved for a known id,
 * and every onPause refreshes all widgets and schedules the widget job.
 */
package no.renrolor.yr.widget.configuration

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import logging.Logger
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
import no.renrolor.yr.widget.configuration.injector.DaggerWidgetConfigurationComponent
import no.renrolor.yr.widget.configuration.injector.WidgetConfigurationModule
import no.renrolor.yr.widget.util.WidgetUtil
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

class WidgetConfigurationActivity : BaseActivity(), ConfigActivity {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<WidgetConfigurationViewModel>

    private lateinit var viewModel: WidgetConfigurationViewModel
    /**
     * Null only when the intent has no extras. With extras but no id extra it holds
     * AppWidgetManager.INVALID_APPWIDGET_ID, so the let blocks below still run with that value.
     */
    private var appWidgetId: Int? = null
    /**
     * Starts as the location stored for this widget and is replaced by each pick. The submit
     * button only closes the dialog once this is non-null.
     */
    var locationId: String? = null

    private lateinit var historyAdapter: HistoryAdapter

    private var searchMenu: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view setup below, because the checkbox, seek bar and selected
        // history row all read appWidgetId or locationId.
        setWidgetId()
        setContentView(R.layout.activity_widget_config)
        setToolbar()
        initSubmitButton()
        initHistory()
        initSeekBar()
        initCheckBox(this)
        // viewModelFactory must already be filled by inject() here, or the lateinit access throws.
        viewModel = ViewModelProvider(this, viewModelFactory)[WidgetConfigurationViewModel::class.java]
        viewModel.fetchUserLocations()

        viewModel.userLocationLiveData.observe(this, Observer {
            // Only SUCCESS fills the list, and its data is force-unwrapped. A null resource or any
            // status other than SUCCESS and ERROR is just logged.
            if (it?.status === Resource.Status.SUCCESS) {
                showHistory(it.data!!)
            } else if (it?.status === Resource.Status.ERROR) {
                LocationPermissions.showMessage(this, getString(R.string.get_location_failed))
            } else {
                Logger.error("Live data not handled")
            }
        })

        // Tapping the background closes the dialog, touches on the dialog itself are consumed
        findViewById<View>(R.id.viewTransparentBackGround).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.layoutDialog).setOnTouchListener { _, _ -> true }
    }

    override fun onResume() {
        super.onResume()
        // Alpha is reset to 0 on every resume, so the dim background waits 450 ms and then fades
        // in over 450 ms, reaching full opacity 900 ms after resume.
        fadeInTransparentBackground()
    }

    private fun fadeInTransparentBackground() {
        findViewById<View>(R.id.viewTransparentBackGround).alpha = 0f
        findViewById<View>(R.id.viewTransparentBackGround).animate()
                ?.alpha(1f)
                ?.setStartDelay(450)
                ?.setDuration(450)
                ?.start()
    }

    private fun initSubmitButton() {
        findViewById<View>(R.id.buttonSubmitWidgetSetting).setOnClickListener {
            // Nothing is saved here, because updateWidget already stored the pick. This only stops
            // the user closing the dialog without any location chosen.
            if (locationId == null) {
                SnackBarUtil().showWhite(findViewById(R.id.snackBarLocation), getString(R.string.widget_choose_location_failed))
            } else {
                finish()
            }
        }
    }

    private fun initHistory() {
        val adapterConfig = HistoryAdapter.OnClickListener({
            locationClicked(it)
        })

        // Built before the view model exists, so the observer's later showHistory call finds it
        // initialised.
        historyAdapter = HistoryAdapter(this, adapterConfig, null, null, settingMode = true)
        with(findViewById<RecyclerView>(R.id.recyclerViewHistory)) {
            layoutManager = LinearLayoutManager(this@WidgetConfigurationActivity, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // Nested scrolling is off and the height wraps content, so the list takes the height
            // of its items instead of scrolling on its own.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adapter = historyAdapter
        }
    }

    private fun showHistory(history: List<HistoryItem>) {
        // The current locationId is marked selected before the new rows arrive, so a refreshed
        // list keeps the highlight.
        setSelectedWidgetLocation()
        findViewById<View>(R.id.recyclerViewHistory).isVisible = true
        historyAdapter.setHistoryData(history)
    }

    private fun setSelectedWidgetLocation() {
        historyAdapter.setOneSelectedLocation(locationId)
        historyAdapter.notifyDataSetChanged()
    }

    override fun inject(appComponent: AppComponent) {
        DaggerWidgetConfigurationComponent.builder()
                .appComponent(appComponent)
                .widgetConfigurationModule(WidgetConfigurationModule(this))
                .build()
                .inject(this)
    }

    private fun setWidgetId() {
        Logger.debug("setWidgetId()")

        // Set the result to CANCELED
        setResult(Activity.RESULT_CANCELED)

        intent.extras?.let { extras ->
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

            // The result now carries the widget id but stays canceled, so leaving without picking
            // tells the host the widget was not configured.
            appWidgetId?.let { id ->
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                setResult(Activity.RESULT_CANCELED, resultValue)

                locationId = AppUtils.getLocationId(this, id)
            }
        }
    }

    private fun locationClicked(location: LocationForecast) {
        // A tap in the history list reuses the search path with collapseSearch false, so it saves
        // and updates the result without refetching or collapsing search.
        chooseLocationFromSearch(location.location.id, false)
        setSelectedWidgetLocation()
    }

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.choose_widget_location)
        setSupportActionBar(toolbar)
    }

    private fun updateWidget(locationId: String) {
        Logger.debug("updateWidget() - locationId = $locationId, appwidgetId = $appWidgetId")
        // Stored before saving so that setSelectedWidgetLocation and the submit check both see the
        // new choice.
        this.locationId = locationId

        // Without a widget id the pick stays only in memory and the result stays canceled.
        appWidgetId?.let { id ->
            AppUtils.saveLocation(this@WidgetConfigurationActivity, id, locationId)

            // Make sure we pass back the original appWidgetId
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            Logger.info("Configuring appWidgetId: $id")
            setResult(Activity.RESULT_OK, resultValue)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only on finish, so widgets are refreshed even when the dialog
        // is just covered.
        WidgetUtil.updateAllWidget(this, "WIDGET_CONFIG")
        WidgetUtil.scheduleWidgetJob(this)
    }

    override fun chooseLocationFromSearch(locationId: String, collapseSearch: Boolean) {
        Logger.debug("chooseLocationForNotification() $locationId")
        updateWidget(locationId)

        // Only picks from search refetch the history with the true flag and close the search view.
        // searchMenu is null until the options menu has been created.
        if (collapseSearch) {
            refreshHistoryList()
            searchMenu?.collapseActionView()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_widget_config, menu)
        initSearchMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun initSearchMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.actionSearch)
        searchMenu = searchItem
        val actionView = searchItem.actionView as SearchView
        with(actionView) {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)
        }

        // The cast throws if the layout has no SearchFragment under that id.
        val searchFragment = supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchFragment

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // on expand
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                searchFragment.expandSearchBar()
                // INVISIBLE keeps the space of the settings layout while search is open.
                // Collapsing makes it visible again.
                findViewById<View>(R.id.layoutThemeSetting).visibility = View.INVISIBLE
                return true
            }

            // on collapse
            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                searchFragment.collapseSearchBar()
                findViewById<View>(R.id.layoutThemeSetting).visibility = View.VISIBLE
                return true
            }
        })

        actionView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchFragment.doSearch(newText)
                // Each text change, including an empty one, goes to the fragment as-is. Returning
                // false in both callbacks leaves SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    override fun onBackPressed() {
        val searchFragment = supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchFragment
        // Closes only when the fragment reports it can go back. super is never called, so
        // otherwise the back press does nothing here.
        if (searchFragment.canGoBack()) {
            finish()
        }
    }

    private fun refreshHistoryList() {
        viewModel.fetchUserLocations(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initCheckBox(context: Context) {
        // The checkbox is only loaded and wired when a widget id exists. Each toggle is written
        // through immediately.
        appWidgetId?.let { appId ->
            val checkboxDarkTheme = findViewById<CheckBox>(R.id.checkboxDarkTheme)
            checkboxDarkTheme.isChecked = AppUtils.isDarkTheme(this, appId)
            checkboxDarkTheme.setOnCheckedChangeListener { buttonView, isChecked ->
                AppUtils.setDarkTheme(context, appId, isChecked)
            }
        }
    }

    private fun initSeekBar() {
        val seekBarTransparency = findViewById<SeekBar>(R.id.seekBarTransparency)
        // The listener is attached before the stored value is applied below, so that setting also
        // updates the label.
        seekBarTransparency.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                // Shows the raw progress with a percent sign, e.g. progress 35 displays "35%".
                findViewById<TextView>(R.id.textViewTransparency).text = "${seekbar.progress}${"%"}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Saved only when the touch ends, not at every step while dragging.
            override fun onStopTrackingTouch(seekbar: SeekBar) {
                appWidgetId?.let { id ->
                    AppUtils.setTransparency(seekBarTransparency.context, id, seekbar.progress)
                }
            }
        })

        appWidgetId?.let { id ->
            seekBarTransparency.progress = AppUtils.getTransparency(this, id)
        }
    }
}
