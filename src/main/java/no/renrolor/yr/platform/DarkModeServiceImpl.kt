/*
 * Reads the stored dark-mode choice and applies it as the AppCompat default night mode, which
 * affects all AppCompat activities in the process.
 */
package no.renrolor.yr.platform

import androidx.appcompat.app.AppCompatDelegate

import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.platforminterface.DarkModeService

class DarkModeServiceImpl(private val settingsDataSource: SettingsDataSource) : DarkModeService {

    override fun setMode() {
        // Each of the three DarkMode values maps to one night-mode constant; nothing here observes
        // the setting, so setMode must be called again after it changes.
        when (settingsDataSource.getDarkMode()) {
            SettingsBO.DarkMode.Off -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            SettingsBO.DarkMode.On -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            SettingsBO.DarkMode.FollowPlatform -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

}
