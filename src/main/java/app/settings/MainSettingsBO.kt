/*
 * Bundles the location toggle, notification setting and string-valued main settings.
 */
package app.settings

data class MainSettingsBO(
    val locationToggle: LocationToggleBO,
    val notifications: NotificationSetting,
    val language: String,
    val units: String,
    val startPage: String,
    val startLocation: String,
    val darkMode: String,
    val resolvableApiException: Exception? = null,
)
