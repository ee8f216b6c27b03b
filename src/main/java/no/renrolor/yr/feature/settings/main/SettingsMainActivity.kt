/*
 * Hosts the main settings screen: on a fresh start it logs a screen-view event through the
 * injected analytics and puts a SettingsMainFragment in as the whole content view. It also wraps
 * the base context with the chosen language before any resources are read.
 */
package no.renrolor.yr.feature.settings.main

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import no.renrolor.yr.domain.bo.setting.SettingIntent
import javax.inject.Inject
import no.renrolor.yr.feature.settings.SettingsAnalytics
import no.renrolor.yr.library.commonui.attachLanguageToConfiguration
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture

@AndroidEntryPoint
class SettingsMainActivity : Hilt_SettingsMainActivity() {

    @Inject
    lateinit var settingsAnalytics: SettingsAnalytics

    @Inject
    lateinit var settingsToOldArchitecture: SettingsToOldArchitecture

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a first creation. After a recreation the fragment manager restores
        // the fragment itself, so replacing it again would log a second view and reset the
        // fragment.
        if (savedInstanceState == null) {
            settingsAnalytics.intentSetting(SettingIntent.LogSettingsScreenView)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsMainFragment())
                .commitAllowingStateLoss()
        }
    }

    // Override fun attachBaseContext and attach language to context so that language strings are properly updated
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.attachLanguageToConfiguration())
    }
}
