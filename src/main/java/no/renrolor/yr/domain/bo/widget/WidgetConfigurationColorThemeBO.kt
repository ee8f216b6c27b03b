/*
 * Lists color theme options, each with a selected flag and a SelectIntent pairing the widget id
 * with the chosen theme id.
 */
package no.renrolor.yr.domain.bo.widget

data class WidgetConfigurationColorThemeBO(
    val title: String,
    val colorThemes: List<ColorTheme>
) {

    data class ColorTheme(
        val name: String,
        val selected: Boolean,
        val intent: SelectIntent
    )

    data class SelectIntent(val widgetId: Int, val selectedId: String)
}
