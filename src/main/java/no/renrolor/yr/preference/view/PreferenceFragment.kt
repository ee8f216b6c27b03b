/*
 * Drives the main settings screen from R.xml.preference, keeping On/Off summaries in line with
 * stored values and reacting to preference changes. The sharedPreferenceChangeListener dispatches
 * on the changed key. Geolocation either requests location permission or informs the notification
 * view model. Start-screen and language choices are reported to analytics, and night-mode or
 * language changes recreate the activity. viewModel is created in onCreate from the injected
 * factory, so inject must have filled viewModelFactory by then, and the listener relies on
 * onCreate having run. Summaries are set in onCreatePreferences, and the notification summary is
 * set again on every onResume because it is edited in a separate activity.
 */
package no.renrolor.yr.preference.view

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import timber.log.Timber
import javax.inject.Inject
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.di.ViewModelFactory
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.common.util.LanguageProviderImpl
import no.renrolor.yr.common.util.permission.LocationPermissions
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.preference.PreferenceRouter
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule
import no.renrolor.yr.preference.view.summarynotification.NotificationPreferenceActivity
import no.renrolor.yr.preference.view.summarynotification.NotificationPreferenceViewModel

class PreferenceFragment : PreferenceFragmentBase() {
    /**
     * Assigned in onCreate; the change listener calls onGeolocationDisabled on it when geolocation
     * is switched off.
     */
    private lateinit var viewModel: NotificationPreferenceViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NotificationPreferenceViewModel>

    @Inject
    lateinit var router: PreferenceRouter

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationPreferenceViewModel::class.java)

    }

    override fun onResume() {
        super.onResume()

        // Notification settings change in NotificationPreferenceActivity, so the summary is
        // refreshed whenever this screen comes back to the foreground.
        updateNotificationSummary()
    }

    /**
     * Because this is a getter, every read builds a new listener object.
     */
    override val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? get() =
            object : SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
                    // With no attached context, keys cannot be resolved, and the change is
                    // ignored.
                    val context = context
                    if (context != null) {
                        if (key == context.getString(R.string.preference_key_geolocation)) {
                            // A missing value counts as disabled.
                            val enabled = sharedPreferences.getBoolean(key, false)
                            if (!enabled) {
                                viewModel.onGeolocationDisabled()
                            } else {
                                onGeolocationEnabled()
                            }
                            // The geolocation summary is refreshed after both the enable and
                            // disable paths.
                            onGeolocationChanged()
                        } else if (key == context.getString(R.string.preference_key_start_screen_or_tab)) {
                            // A missing value reads as "-1". Stored values map to analytics names;
                            // for example, "1" becomes "visual_table". Any unlisted value, such as
                            // "-1", is logged and yields an empty name.
                            val startTab = sharedPreferences.getString(key, "-1")
                            val tabName = when (startTab) {
                                "0" -> "visual_sky"
                                "1" -> "visual_table"
                                "2" -> "visual_graph"
                                "10" -> "location_list"
                                else -> {
                                    Timber.e("Unrecognized/untracked tab/screen setting. $startTab")
                                    ""
                                }
                            }

                            // An empty name skips analytics, so unrecognised values are never
                            // reported.
                            if (tabName.isNotEmpty()) {
                                analyticsService.onSettingChangeStartScreen(tabName)
                            }
                        } else if (key == context.getString(R.string.preference_key_night_mode)) {
                            onNightModeChanged()
                        } else if (key == context.getString(R.string.preference_key_24h)) {
                            onHour24Changed()
                        } else if (key == context.getString(R.string.preference_key_language)) {
                            // The code reported is the one LanguageProviderImpl resolves for the
                            // context, not the raw stored string.
                            val languageCode = LanguageProviderImpl.getLanguageCode(context)
                            analyticsService.onChangeSettingLanguage(languageCode)

                            // Recreating the activity makes the new language take effect on
                            // screen.
                            recreateActivity()
                        }
                    }

                }
            }

    /**
     * Assumes the host is a BaseActivity. If permission is denied, a snackbar offers a fix action
     * that opens permission settings through the router.
     */
    private fun onGeolocationEnabled() {
        (activity as BaseActivity).requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted ->
            if (!granted) {
                SnackBarUtil().showWhite(view!!, getString(R.string.gps_permissions), R.string.fix, View.OnClickListener { router.openPermissionSettings() })
            }
        }
    }

    private fun onGeolocationChanged() {
        updateGeolocationSummary()
    }

    private fun onNightModeChanged() {
        applyNightMode()
    }

    private fun onHour24Changed() {
        updateHour24Summary()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        updateLanguageSummary()

        val nightModePreference = findPreference(resources.getString(R.string.preference_key_night_mode))
        // Visibility of the night-mode entry follows LocationPermissions.isSupported().
        nightModePreference.isVisible = LocationPermissions.isSupported()

        setupListeners()

        updateHour24Summary()
        updateNotificationSummary()
        updateGeolocationSummary()
    }

    private fun setupListeners() {
        findPreference(resources.getString(R.string.preference_key_start_screen_or_tab)).setOnPreferenceClickListener(StartScreenClickListener)
        findPreference(resources.getString(R.string.preference_key_notification_go_to)).setOnPreferenceClickListener {
            startActivity(Intent(activity, NotificationPreferenceActivity::class.java))
            false
        }
        findPreference(resources.getString(R.string.preference_key_24h)).setOnPreferenceClickListener(Hour24ClickListener)
    }

    private fun updateLanguageSummary() {
        val context = context
        if (context != null) {
            val defaultsSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Falls back to the language code LanguageProviderImpl gives for the context when
            // nothing is stored.
            val selectedLanguage = defaultsSharedPreferences.getString(context.getString(R.string.preference_key_language), LanguageProviderImpl.getLanguageCode(context))!!

            val languagePreference = findPreference(context.getString(R.string.preference_key_language)) as ListPreference
            // Matching is by prefix, so "nb-NO" gives 0 and "nn" gives 1. Any other code,
            // including those starting with "en", gives 2.
            val languageIndex = when {
                selectedLanguage.startsWith("nb") -> 0
                selectedLanguage.startsWith("nn") -> 1
                selectedLanguage.startsWith("en") -> 2
                else -> 2
            }

            // setValueIndex selects the value at that position in the list's entry values, so
            // these indices must follow that order.
            languagePreference.setValueIndex(languageIndex)
        }
    }

    private fun updateHour24Summary() {
        val hourformatPreference = findPreference(getString(R.string.preference_key_24h)) as SwitchPreference
        // The summary shows On when the switch is checked and Off otherwise.
        val resourceId = if (hourformatPreference.isChecked) {
            R.string.on
        } else {
            R.string.off
        }
        hourformatPreference.summary = getString(resourceId)
    }

    private fun updateNotificationSummary() {
        val context = context
        if (context != null) {
            // The On/Off state comes from AppUtils.isNotificationEnabled, not from a preference on
            // this screen.
            val resourceId = if (AppUtils.isNotificationEnabled(context)) {
                R.string.on
            } else {
                R.string.off
            }

            val notificationPreference = findPreference(getString(R.string.preference_key_notification_go_to))
            notificationPreference.summary = getString(resourceId)
        }
    }

    private fun updateGeolocationSummary() {
        val geolocationPreference = findPreference(getString(R.string.preference_key_geolocation)) as SwitchPreference

        val resourceId = if (geolocationPreference.isChecked) {
            R.string.on
        } else {
            R.string.off
        }
        geolocationPreference.summary = getString(resourceId)
    }

    private fun applyNightMode() {
        val context = context
        if (context != null) {
            val nightMode = AppUtils.getNightMode(context)
            // Sets the app-wide default night mode from the stored setting, then recreates the
            // activity so the current screen picks it up.
            AppCompatDelegate.setDefaultNightMode(nightMode)

            recreateActivity()
        }
    }


    override fun inject(appComponent: AppComponent) {
        val activity = activity
        activity?.let {
            // Builds the component around the host activity; if no activity is attached, nothing
            // is injected.
            PreferenceComponent.builder().appComponent(appComponent).preferenceModule(PreferenceModule(activity)).build().inject(this)
        }

    }

    override val preferencesXml = R.xml.preference


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clicking the start-screen entry turns on the debug mode toggle. It returns false, so the
     * list's own selection dialog still opens.
     */
    private object StartScreenClickListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.setEnabled(true)
            return false
        }
    }


    /**
     * Behaves like StartScreenClickListener for the 24-hour switch: it enables the debug toggle
     * and returns false, so the switch still flips.
     */
    private object Hour24ClickListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.setEnabled(true)
            return false
        }
    }
}
