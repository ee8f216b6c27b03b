/*
 * Builds a settings screen of debug entries from preference_debug. Once the base class has created
 * the preferences, setupPreferences attaches click handlers. Two shared listener objects call
 * enable(true) on AppUtils.DebugModeToggle, one entry launches the onboarding flow, and one opens
 * DebugTextViewerActivity for the debug database text. Every handler returns false, so the click
 * is left unconsumed and the preference's default handling still runs.
 */
package no.renrolor.yr.preference.view

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import no.renrolor.yr.R
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.common.service.debuglogger.DebugTextViewerActivity
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.onboarding.view.OnBoardActivity
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule

class DebugPreferenceFragment : PreferenceFragmentBase() {

    // ======================================================================
    // InnerClass/Interface
    // ======================================================================
    internal object ListVisualizationListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.instance.enable(true)
            return false
        }
    }

    /**
     * It behaves the same as ListVisualizationListener but is a separate object, attached to the
     * experimental entry.
     */
    internal object ExperimentalListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.instance.enable(true)
            return false
        }
    }

    // ======================================================================
    // Fields/Properties
    // ======================================================================
    override val preferencesXml = R.xml.preference_debug
    override val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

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
        setupPreferences()
    }

    private fun setupPreferences() {
        // Without a context no listener is attached at all; this captured context is also what the
        // intents below are built with.
        val context = context ?: return

        val experimentalPref = findPreference(getString(R.string.preference_key_experimental))
        experimentalPref.onPreferenceClickListener = ExperimentalListener

        val onboardingPref = findPreference(getString(R.string.preference_key_onboarding))
        // Each click starts a new onboarding activity on top of this one; nothing here finishes
        // the settings screen.
        onboardingPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent(context, OnBoardActivity::class.java)
            startActivity(intent)
            false
        }

        val debugDatabasePref = findPreference(getString(R.string.preference_key_show_database))
        debugDatabasePref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent(context, DebugTextViewerActivity::class.java)
            // The text type is chosen through plain string extras, so a misspelt key or value is
            // not caught at build time.
            intent.putExtra("TEXT_TYPE", "TEXT_TYPE_DEBUG_DATABASE")
            startActivity(intent)
            false
        }

        val listVisualizationPref = findPreference(getString(R.string.preference_key_list_visualization))
        listVisualizationPref.onPreferenceClickListener = ListVisualizationListener
    }
}
