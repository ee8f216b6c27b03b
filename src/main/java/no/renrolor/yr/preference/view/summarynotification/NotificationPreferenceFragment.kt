/*
 * Shows the summary notification settings and keeps the location preference in step with the
 * summary on/off switch. The change listener reacts to that switch by enabling the location entry,
 * reporting to analytics, and scheduling or cancelling the notification through
 * SummaryNotificationHelper. While the summary is on, observeLocations reads the view model's
 * LiveData and writes either a joined list of location names or a red error into the location
 * preference's summary. inject must have filled viewModelFactory before onCreate runs, because
 * reading the lateinit field earlier throws.
 */
package no.renrolor.yr.preference.view.summarynotification

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import javax.inject.Inject
import no.renrolor.yr.R
import no.renrolor.yr.common.di.ViewModelFactory
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.common.util.summarynotification.SummaryNotificationHelper
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule
import no.renrolor.yr.preference.view.PreferenceFragmentBase

class NotificationPreferenceFragment : PreferenceFragmentBase() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SummaryNotificationViewModel>

    @Inject
    lateinit var analyticsService: AnalyticsService

    override val preferencesXml = R.xml.preference_notification

    private lateinit var viewModel: SummaryNotificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SummaryNotificationViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        val ctx = context
        ctx?.let {
            val prefs = findPreference(resources.getString(R.string.preference_key_summary_notification_location))
            // Returning false leaves the click unhandled, so the preference's default click
            // handling still runs after the chooser activity starts.
            prefs.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startLocationChooser()
                false
            }
            // The location entry starts enabled only if the summary setting is already on.
            prefs.isEnabled = AppUtils.isSummaryEnabled(it)
        }
    }

    private fun startLocationChooser() {
        startActivity(Intent(activity, SummaryNotificationChooseLocationActivity::class.java))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showLocationMissingError() {
        val prefs = findPreference(resources.getString(R.string.preference_key_summary_notification_location))
        // Enabled here so the user can tap the entry and pick a location.
        prefs.isEnabled = true
        val textSpan = SpannableString(getString(R.string.summary_notification_must_choose_location))
        val ctx = context
        ctx?.let {
            // The span runs from 0 to the full length, so the whole message is drawn in red.
            textSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.alert_red)), 0, textSpan.length, 0)
            prefs.summary = textSpan

        }

    }

    fun showLocations(locationSummary: List<LocationDto>) {
        // A geolocation entry is shown as the current_location string and a null name becomes
        // empty, so [geo, "Oslo", null] gives "<current location>, Oslo, ".
        val text = locationSummary.joinToString(", ") {
            if (it.isGeoLocation) {
                return@joinToString getString(R.string.current_location)
            }
            return@joinToString it.name.orEmpty()
        }
        val prefs = findPreference(resources.getString(R.string.preference_key_summary_notification_location))
        prefs.isEnabled = true
        prefs.summary = text
    }

    /**
     * Each read of this property builds a new listener instance.
     */
    override val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? get() {
        return SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            context?.let {
                // Keys other than the summary switch are ignored.
                if (key == it.getString(R.string.preference_key_summary)) {
                    // A missing value counts as disabled.
                    val enabled = sharedPreferences.getBoolean(key, false)
                    val prefs = findPreference(resources.getString(R.string.preference_key_summary_notification_location))
                    prefs.isEnabled = enabled
                    analyticsService.onForecastSummaryNotificationEnabled(enabled)
                    if (enabled) {
                        SummaryNotificationHelper.scheduleSummaryNotification(it)
                        // Enabling also refreshes the location summary, so it matches the current
                        // locations right away.
                        observeLocations()
                    } else {
                        SummaryNotificationHelper.cancelSummaryNotification(it)
                    }
                }
            }
        }
    }

    private fun observeLocations() {
        // Each call registers another Observer, tied to this fragment's lifecycle, on whatever
        // LiveData getLocations returns.
        viewModel.getLocations().observe(this, Observer { locations ->
            if (locations?.status == Resource.Status.SUCCESS) {
                // SUCCESS is expected to carry data, and a null payload throws here.
                showLocations(locations.data!!)
            } else if (locations?.status == Resource.Status.ERROR) {
                showLocationMissingError()
            } else if (locations?.status == Resource.Status.EMPTY) {
                showLocationMissingError()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        this.context?.let {
            // Locations are loaded only while the summary is switched on, so a disabled entry
            // keeps its summary unchanged.
            if (AppUtils.isSummaryEnabled(it)) {
                observeLocations()
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        PreferenceComponent.builder()
                .appComponent(appComponent)
                .preferenceModule(PreferenceModule(activity!!))
                .build()
                .inject(this)
    }
}
