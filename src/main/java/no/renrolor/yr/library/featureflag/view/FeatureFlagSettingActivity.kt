/*
 * Shows a screen listing remote config feature flags and lets the user override each one locally.
 * Keys come from the bundled defaults XML and are narrowed to those prefixed android_. Each key
 * becomes a FeatureFlagData whose override state is read from the injected FeatureFlag. The
 * adapter's two callbacks write or clear an override on FeatureFlag and then rebuild the whole
 * list, so rows follow FeatureFlag's current state.
 */
package no.renrolor.yr.library.featureflag.view

import android.content.res.XmlResourceParser
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.library.featureflag.R
import no.renrolor.yr.library.featureflag.databinding.FragmentFeatureFlagSettingBinding
import org.xmlpull.v1.XmlPullParser

@AndroidEntryPoint
internal class FeatureFlagSettingActivity : Hilt_FeatureFlagSettingActivity() {
    private lateinit var binding: FragmentFeatureFlagSettingBinding

    @Inject lateinit var featureFlag: FeatureFlag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentFeatureFlagSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        // The RecyclerView adapter must be attached before populateFeatureFlags runs, because
        // getAdapter casts whatever adapter is currently set.
        initRecyclerView()
        populateFeatureFlags()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun populateFeatureFlags() {
        val featureFlags = getFeatureFlags()
        getAdapter().submitList(featureFlags)
    }

    private fun initRecyclerView() {
        binding.recyclerViewFeatureFlags.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewFeatureFlags.setHasFixedSize(true)

        val adapter = FeatureFlagAdapter(object : FeatureFlagCheckedListener {
            override fun onFirebaseChecked(featureFlagData: FeatureFlagData, checked: Boolean) {
                // Checked means follow the remote value, so the override is removed; unchecked
                // forces the flag off by storing a false override.
                if (checked) {
                    featureFlag.removeConfigOverride(featureFlagData.key)
                } else {
                    featureFlag.setConfigOverride(featureFlagData.key, false)
                }
                populateFeatureFlags()
            }

            // Stores the local toggle as an override, which also makes the row non-default on the
            // next rebuild.
            override fun onFirebaseLocal(featureFlagData: FeatureFlagData, checked: Boolean) {
                featureFlag.setConfigOverride(featureFlagData.key, checked)
                populateFeatureFlags()
            }
        })
        binding.recyclerViewFeatureFlags.adapter = adapter
    }

    private fun getAdapter(): FeatureFlagAdapter {
        return binding.recyclerViewFeatureFlags.adapter as FeatureFlagAdapter
    }

    private fun getFeatureFlags(): List<FeatureFlagData> {
        return getKeyNames().filter ({
            it.startsWith("android_")
        }).map {
            // A flag without an override is shown as default and disabled whatever its remote
            // value; e.g. android_x overridden to true gives FeatureFlagData("android_x", false,
            // true).
            val isDefault = !featureFlag.isConfigOverridden(it)
            val enabled = if (isDefault) false else featureFlag.isEnabled(it)
            FeatureFlagData(it, isDefault, enabled)
        }
    }

    // Collects the text of every <key> element in the remote config defaults XML
    private fun getKeyNames(): List<String> {
        val keys = mutableListOf<String>()
        var xml: XmlResourceParser? = resources?.getXml(R.xml.remote_config_defaults)
        while (xml == null || xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml != null && xml.eventType == XmlPullParser.START_TAG && xml.name == "key") {
                // nextText returns the element's text content and moves the parser to its end tag.
                keys.add(xml.nextText())
            }
        }
        xml?.close()
        return keys
    }

}
