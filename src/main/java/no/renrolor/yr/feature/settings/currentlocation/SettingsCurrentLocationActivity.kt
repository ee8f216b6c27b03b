package no.renrolor.yr.feature.settings.currentlocation

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import no.renrolor.yr.library.commonui.attachLanguageToConfiguration

/**
 * Hosts SettingsCurrentLocationFragment (the current-location settings), as SettingsMainActivity and
 * SettingsNotificationActivity host theirs.
 */
@AndroidEntryPoint
class SettingsCurrentLocationActivity : Hilt_SettingsCurrentLocationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsCurrentLocationFragment())
                .commitAllowingStateLoss()
        }
    }

    // Attach language to context so that language strings are properly updated
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.attachLanguageToConfiguration())
    }
}
