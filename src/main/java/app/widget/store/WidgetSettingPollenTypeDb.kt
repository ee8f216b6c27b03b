/*
 * Links a widget id to its chosen pollen type string.
 */
package app.widget.store

data class WidgetSettingPollenTypeDb(
    val widgetId: Int,
    val pollenType: String,
)
