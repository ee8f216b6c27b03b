package no.renrolor.yr.preference.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import no.renrolor.yr.YrApplication
import no.renrolor.yr.injector.components.AppComponent

/**
 * Base of the settings screens: fields are injected from the application's component on attach, the
 * screen's preference XML is inflated, and the screen's change listener is registered while resumed.
 */
abstract class PreferenceFragmentBase : PreferenceFragmentCompat() {

    abstract val preferencesXml: Int

    abstract val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener?

    // Held here because SharedPreferences keeps its listeners only weakly, and unregistering needs
    // the registered instance.
    private var registeredListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    abstract fun inject(appComponent: AppComponent)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject((context.applicationContext as YrApplication).appComponent)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferencesXml, rootKey)
    }

    override fun onResume() {
        super.onResume()
        registeredListener = sharedPreferenceChangeListener
        registeredListener?.let { preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(it) }
    }

    override fun onPause() {
        registeredListener?.let { preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(it) }
        registeredListener = null
        super.onPause()
    }

    /** The preference under a key of this screen's XML. */
    fun findPreference(key: String): Preference = super.findPreference<Preference>(key)!!

    /** Recreates the activity so a changed language or night mode shows. */
    fun recreateActivity() {
        activity?.recreate()
    }
}
