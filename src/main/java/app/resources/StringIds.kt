package app.resources

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R (the main settings rows in their order: notifications, language, units, start page, start location, dark mode). */
object StringIds {
    val hasNotifications = R.string.has_notifications
    val menuAbout = R.string.preference_start_location
    val menuDark = R.string.preference_language_title
    val menuDefault = R.string.s2_forecast_notification
    val menuFeedback = R.string.preference_night_mode
    val menuLanguage = R.string.units_title
    val menuUnits = R.string.preference_start_screen
    val noNotifications = R.string.no_notifications
    val settingsCardTitle = R.string.settings_card_title
    val settingsTopBarTitle = R.string.settings
}
