/*
 * Shows the help settings screen from preference_help and routes each entry's click to a
 * PreferenceRouter method. inject builds a PreferenceComponent with the host activity, so the
 * router is ready when onCreatePreferences attaches the listeners. hideUnavailableOption then
 * hides the fourth help option while the device is offline. A result that comes back with request
 * code 789 and RESULT_OK shows a white snackbar.
 */
package no.renrolor.yr.preference.view

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import no.renrolor.yr.R
import no.renrolor.yr.injector.components.AppComponent
import connection.ConnectionService
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.preference.PreferenceRouter
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule
import javax.inject.Inject

class HelpPreferenceFragment : PreferenceFragmentBase() {
    // ======================================================================
    // Fields/Properties
    // ======================================================================
    override val preferencesXml = R.xml.preference_help
    override val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * This is created with the fragment and reused for every snackbar the fragment shows.
     */
    private val snackbarHelper = SnackBarUtil()

    /**
     * It is filled only when inject finds an attached activity; until then, any click handler
     * below that touches it throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var router: PreferenceRouter

    // ======================================================================
    // OverrideExt
    // ======================================================================
    override fun inject(appComponent: AppComponent) {
        // When the fragment is not attached, injection is skipped entirely rather than failing.
        val context = activity ?: return

        val component = PreferenceComponent
                .builder()
                .appComponent(appComponent)
                .preferenceModule(PreferenceModule(context))
                .build()

        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // Listeners are attached first, so option 4 gets its handler even when it is about to be
        // hidden.
        setupClickListeners()
        hideUnavailableOption()
    }

    private fun hideUnavailableOption() {
        val context = activity ?: return
        // Connectivity is checked once, when the preferences are created; a later change in
        // connectivity does not affect option 4 until the screen is rebuilt.
        if (!ConnectionService(context.application).isOnline()) {
            val helpOption4Pref = findPreference(getString(R.string.preference_key_help_option_4))
            helpOption4Pref.isVisible = false
        }
    }

    private fun setupClickListeners() {
        val aboutYrPref = findPreference(getString(R.string.preference_key_about_yr))
        // Each handler returns false, leaving the click unconsumed so any default handling of the
        // preference still runs after the router call.
        aboutYrPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            router.openAbout()
            false
        }

        val privacyPolicyPref = findPreference(getString(R.string.preference_key_privacy_policy))
        privacyPolicyPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            router.openPrivacyPolicy()
            false
        }

        val contactUsPref = findPreference(getString(R.string.preference_key_contact_us))
        contactUsPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // This route receives the fragment itself, while the other routes take no argument.
            router.openContactUs(this)
            false
        }

        val helpOption1Pref = findPreference(getString(R.string.preference_key_help_option_1))
        helpOption1Pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            router.openHelpOption1()
            false
        }

        val helpOption2Pref = findPreference(getString(R.string.preference_key_help_option_2))
        helpOption2Pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            router.openHelpOption2()
            false
        }

        val helpOption3Pref = findPreference(getString(R.string.preference_key_help_option_3))
        helpOption3Pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            router.openHelpOption3()
            false
        }

        val helpOption4Pref = findPreference(getString(R.string.preference_key_help_option_4))
        helpOption4Pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            router.openHelpOption4()
            false
        }

        val faqPref = findPreference(getString(R.string.preference_key_faq))
        faqPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            router.openFaq()
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Confirm that the feedback was sent
        if (requestCode == 789) {
            // Any other result code, such as a cancel, is ignored without feedback.
            if (resultCode == Activity.RESULT_OK) {
                // view!! throws if the result arrives after the fragment's view has been
                // destroyed.
                val view = view!!
                snackbarHelper.showWhite(view, getString(R.string.feedback_success))
            }
        }
    }
}
