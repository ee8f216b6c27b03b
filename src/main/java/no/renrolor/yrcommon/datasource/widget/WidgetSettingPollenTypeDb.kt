/*
 * Pairs a widget id with a single pollen type string as a plain value holder.
 */
package no.renrolor.yrcommon.datasource.widget

data class WidgetSettingPollenTypeDb(
    val widgetId: Int,
    val pollenType: String,
)
