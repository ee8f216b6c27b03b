/*
 * Turns a stored widget setting, a location name and an optional pollen type id into the model
 * shown on the widget settings screen. Every label comes from PlatformResources. Stored values
 * become display text or stay as data. Each editable row carries a navigation intent keyed by the
 * widget id, so the screen can open the matching editor for that widget.
 */
package no.renrolor.yrcommon.mapper.widget

import javax.inject.Inject

import no.renrolor.yr.domain.bo.pollen.PollenTypesBO
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationBO
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDb
import no.renrolor.yrcommon.datasource.widget.WidgetThemeDb
import no.renrolor.yrcommon.platforminterface.PlatformResources

/**
 * The injected resources are the only state, so one instance can map any number of settings.
 */
class WidgetConfigurationMapper @Inject constructor(private val res: PlatformResources) {

    fun map(setting: WidgetSettingDb, locationName: String, pollenTypeId: String?) =
        WidgetConfigurationBO(
            widgetId = setting.widgetId,
            title = res.string(StringsBO.ChooseWidgetLocation),
            location = WidgetConfigurationBO.Location(
                title = res.string(StringsBO.TitleLocationSettings),
                locationName = locationName,
                intent = WidgetConfigurationBO.Intent.Navigate(
                    NavigationBO.ChangeWidgetLocation(setting.widgetId)
                ),
            ),
            transparency = WidgetConfigurationBO.Transparency(
                title = res.string(StringsBO.ChooseWidgetTransparency),
                info = res.string(StringsBO.ChooseWidgetTransparencyInfo),
                value = setting.transparency
            ),
            theme = WidgetConfigurationBO.Theme(
                title = res.string(StringsBO.ChooseWidgetColorTheme),
                type = when (setting.colorTheme) {
                    // The when yields a value and has no else, so every WidgetThemeDb case needs a
                    // branch here. The stored theme becomes its localized label rather than an id.
                    WidgetThemeDb.FollowSystem -> res.string(StringsBO.ChooseWidgetColorThemePlatform)
                    WidgetThemeDb.Light -> res.string(StringsBO.ChooseWidgetColorThemeLight)
                    WidgetThemeDb.Dark -> res.string(StringsBO.ChooseWidgetColorThemeDark)
                },
                intent = WidgetConfigurationBO.Intent.Navigate(
                    NavigationBO.ChangeTheme(setting.widgetId)
                ),
            ),
            pollen = if (pollenTypeId != null) {
                    // A non-null id is looked up among the PollenTypesBO values by typeId. An id
                    // that matches none of them still gives a row, labelled with the Alder name. A
                    // null id selects NoPollenType instead.
                    WidgetConfigurationBO.Pollen.PollenType(
                    title = res.string(StringsBO.PollenType),
                    typeName = res.string(
                            PollenTypesBO.values().firstOrNull { it.typeId == pollenTypeId }?.nameResource
                                ?: PollenTypesBO.Alder.nameResource
                    ),
                    intent = WidgetConfigurationBO.Intent.Navigate(
                        NavigationBO.ChangePollenType(setting.widgetId)
                    )
                )
            } else {
                WidgetConfigurationBO.Pollen.NoPollenType
            },
        )
}
