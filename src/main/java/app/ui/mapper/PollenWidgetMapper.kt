/*
 * Builds the configuration screen model for a pollen widget from its stored settings. Each section
 * pairs a localized title from the string provider with a value: the location name, the stored
 * transparency, a label for the stored color theme and the chosen pollen type. Widget id and
 * custom name pass through unchanged.
 */
package app.ui.mapper

import app.core.StringProvider
import app.widget.store.WidgetSettingDb
import pollen.model.TreeType
import strings.StringKey
import widget.WidgetConfigurationBO

class PollenWidgetMapper(
    private val res: StringProvider,
) {

    fun mapLocationWidget(
        setting: WidgetSettingDb,
        locationName: String,
        pollenTypeId: String?,
        customName: String?,
    ): WidgetConfigurationBO {
        val widgetId = setting.widgetId
        // The screen title is the fixed choose-location text, not the location name.
        val title = res.getFormattedString(StringKey.ChooseWidgetLocation)
        val location = WidgetConfigurationBO.Location(
            title = res.getFormattedString(StringKey.TitleLocationSettings),
            locationName = locationName,
        )
        val transparency = WidgetConfigurationBO.Transparency(
            title = res.getFormattedString(StringKey.ChooseWidgetTransparency),
            info = res.getFormattedString(StringKey.ChooseWidgetTransparencyInfo),
            value = setting.transparency
        )

        val colorThemeTitle = res.getFormattedString(StringKey.ChooseWidgetColorTheme)
        // The when is used as an expression, so every stored theme value must map to a label.
        val colorThemeValue = when (setting.colorTheme) {
            app.widget.store.ColorTheme.FollowSystem -> res.getFormattedString(
                StringKey.ChooseWidgetColorThemePlatform
            )

            app.widget.store.ColorTheme.Light -> res.getFormattedString(StringKey.ChooseWidgetColorThemeLight)
            app.widget.store.ColorTheme.Dark -> res.getFormattedString(StringKey.ChooseWidgetColorThemeDark)
        }
        val theme = WidgetConfigurationBO.Theme(colorThemeTitle, colorThemeValue)
        // Unknown pollen type ids fall back to alder
        val pollen = pollenTypeId?.let { id ->
            val pollenType = TreeType.entries.find { it.typeId == id } ?: TreeType.Alder
            val title = res.getFormattedString(StringKey.PollenType)
            val name = res.getFormattedString(pollenType.nameResource)
            WidgetConfigurationBO.Pollen.PollenType(title, name)
        } ?: WidgetConfigurationBO.Pollen.NoPollenType
        return WidgetConfigurationBO(widgetId, title, location, transparency, theme, pollen, customName)
    }
}
