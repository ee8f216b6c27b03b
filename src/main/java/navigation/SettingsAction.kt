/*
 * Settings commands: singletons when no data is needed, data classes when a URL or status-bar flag
 * must be carried.
 */
package navigation

sealed interface SettingsAction : NavigationCommand {
    data object AppSettings : SettingsAction

    data object RestartApp : SettingsAction

    data class BrowserUrl(
        val url: String,
    ) : SettingsAction

    data class SetStatusBarColors(
        val isAppearanceLightStatusBars: Boolean,
    ) : SettingsAction
}
