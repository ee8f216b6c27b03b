/*
 * Shows the measurement units settings screen from preference_measurement and reports unit changes
 * to analytics. The change listener compares the changed key with the temperature and wind keys.
 * Temperature is reported from the application's current setting, and wind from the stored string
 * mapped to an analytics enum. Clicks on the four unit entries each call enable(true) on
 * AppUtils.DebugModeToggle and return false, so the preference's own click handling continues.
 * Injection through PreferenceComponent supplies the analyticsService that the listener needs.
 */
package no.renrolor.yr.preference.view

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import no.renrolor.yr.R
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.YrApplication
import app.settings.TemperatureUnit
import no.renrolor.yr.preference.PreferenceRouter
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule
import timber.log.Timber
import javax.inject.Inject

class MeasurementPreferenceFragment : PreferenceFragmentBase() {

    // ======================================================================
    // Fields
    // ======================================================================
    override val preferencesXml = R.xml.preference_measurement
    /**
     * The getter builds a new listener object on every read, so two reads never return the same
     * instance.
     */
    override val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
        get() = object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
                // A detached fragment has no context to resolve the keys with, so the change is
                // dropped without being reported.
                val context = context ?: return

                if (key == context.getString(R.string.preference_key_temperature_unit)) {
                    // This reads the application setting, not the changed SharedPreferences value.
                    // Any value other than Celsius, not only Fahrenheit, is reported as
                    // FAHRENHEIT.
                    val temperatureUnit: AnalyticsService.TemperatureMeasurement = if (YrApplication.setting.getTemperature() == TemperatureUnit.Celsius) {
                        AnalyticsService.TemperatureMeasurement.CELSIUS
                    } else {
                        AnalyticsService.TemperatureMeasurement.FAHRENHEIT
                    }

                    analyticsService.onChangeSettingTemperature(temperatureUnit)
                }

                if (key == context.getString(R.string.preference_key_wind_unit)) {
                    // The unit is stored as a string index, and the default "-1" is used only when
                    // the key has no value, so it falls into the else branch. For example, a
                    // stored "2" reports KT, while "5" or a removed key logs an error and reports
                    // nothing.
                    val windUnit: AnalyticsService.WindMeasurement? = when (sharedPreferences.getString(key, "-1")) {
                        "0" -> AnalyticsService.WindMeasurement.MS
                        "1" -> AnalyticsService.WindMeasurement.MPH
                        "2" -> AnalyticsService.WindMeasurement.KT
                        "3" -> AnalyticsService.WindMeasurement.KMH
                        "4" -> AnalyticsService.WindMeasurement.BEAU
                        else -> {
                            // The log message contains the key, not the unrecognised value.
                            Timber.e("Unidentified wind metric in settings. Got $key as key")
                            null
                        }
                    }

                    // A null unit means the value was not recognised, so no wind event is sent.
                    windUnit?.let { analyticsService.onChangeSettingWind(it) }
                }
            }
        }

    /**
     * The change listener uses this, so it must be injected before the first preference change is
     * handled.
     */
    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var router: PreferenceRouter

    /**
     * This is a stateless singleton shared by every fragment instance; the four unit listeners
     * behave the same and differ only in which preference they are attached to.
     */
    internal object TemperatureUnitListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.instance.enable(true)
            return false
        }
    }

    internal object WindUnitListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.instance.enable(true)
            return false
        }
    }

    internal object PrecipitationUnitListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.instance.enable(true)
            return false
        }
    }

    internal object ElevationUnitListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.instance.enable(true)
            return false
        }
    }

    // ======================================================================
    // OverrideExt
    // ======================================================================
    override fun inject(appComponent: AppComponent) {
        val component = PreferenceComponent
                .builder()
                .appComponent(appComponent)
                .preferenceModule(PreferenceModule(activity!!))
                .build()

        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setupUnitListeners()
    }

    /**
     * Only click listeners are attached here; changes to the units are reported through
     * sharedPreferenceChangeListener instead.
     */
    private fun setupUnitListeners() {
        val temperatureUnitPref = findPreference(getString(R.string.preference_key_temperature_unit))
        temperatureUnitPref.onPreferenceClickListener = TemperatureUnitListener

        val windUnitPref = findPreference(getString(R.string.preference_key_wind_unit))
        windUnitPref.onPreferenceClickListener = WindUnitListener

        val precipitationUnitPref = findPreference(getString(R.string.preference_key_precipitation_unit))
        precipitationUnitPref.onPreferenceClickListener = PrecipitationUnitListener

        val elevationUnitPref = findPreference(getString(R.string.preference_key_elevation_unit))
        elevationUnitPref.onPreferenceClickListener = ElevationUnitListener
    }
}
