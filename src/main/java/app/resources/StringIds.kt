package app.resources

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object StringIds {
    val hasNotifications = R.string.has_notifications
    val menuAbout = R.string.about_title
    val menuDark = R.string.menu_dark
    val menuDefault = R.string.menu_default
    val menuFeedback = R.string.feedback_title
    val menuLanguage = R.string.preference_language_title
    val menuUnits = R.string.units_title
    val noNotifications = R.string.no_notifications
    val settingsCardTitle = R.string.settings_card_title
    val settingsTopBarTitle = R.string.settings
}
