package app.analytics

import app.resources.R

/** Drawable resources of the main settings menu rows (notifications, language, units, start page, start location, dark mode). */
object MenuIcon {
    val DEFAULT_LABEL: Int = R.drawable.icon_bell
    val DARK: Int = R.drawable.icon_globe
    val ABOUT: Int = R.drawable.icon_settings
    val UNITS: Int = R.drawable.icon_shortcut_locations
    val DEFAULT_ITEM: Int = R.drawable.icon_location
    val FEEDBACK: Int = R.drawable.icon_moon
}
