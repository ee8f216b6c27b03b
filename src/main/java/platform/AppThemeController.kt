/*
 * Applies the stored dark-mode setting to AppCompat's process-wide default night mode each time
 * execute runs.
 */
package platform

import androidx.appcompat.app.AppCompatDelegate
import app.core.Action
import app.settings.DarkMode
import app.settings2.SettingsDataSource

internal class AppThemeController(
    private val settingsDataSource: SettingsDataSource,
) : Action {

    override fun execute() {
        // The setting is read fresh on each call, so calling execute again after a settings change
        // applies the new mode.
        when (settingsDataSource.currentDarkMode()) {
            DarkMode.FollowPlatform -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            DarkMode.On -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            DarkMode.Off -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

}
