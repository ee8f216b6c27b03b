/*
 * Holds one widget's settings: location, transparency, theme and optional name.
 */
package app.widget.store

data class WidgetSettingDb(
    val widgetId: Int,
    val locationId: String,
    val transparency: Int,
    val colorTheme: ColorTheme,
    val customName: String?
)
