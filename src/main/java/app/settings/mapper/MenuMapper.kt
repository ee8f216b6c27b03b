/*
 * Turns each settings enum into the list of selectable items shown in a settings choice menu.
 * Items follow the enum's declaration order. Each item gets a display title, is marked selected
 * when its entry equals the current value, and carries the SettingsAction that applies that entry.
 * Titles come from the injected StringProvider, except for languages, which use each entry's own
 * text. The mapper keeps no state beyond the string provider, so its methods can be called in any
 * order. Only the start-page list changes with the device type.
 */
package app.settings.mapper

import app.core.StringProvider
import app.settings.DarkMode
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.Language
import app.settings.MultipleChoiceBO
import app.settings.PrecipitationUnit
import app.settings.SettingsAction
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings.WindUnit

class MenuMapper(
    private val resources: StringProvider
) {

    /**
     * On tablets LocationList is filtered out, so the result has one item fewer than
     * StartPage.entries; the title and selected flag are taken from the filtered entry it.
     */
    fun mapStartPages(current: StartPage, isTablet: Boolean): List<MultipleChoiceBO.Item> {
        return StartPage.entries
            .filterNot { isTablet && it == StartPage.LocationList }
            .mapIndexed { index, it ->
                MultipleChoiceBO.Item(
                    title = resources.getFormattedString(it.textResource),
                    selected = current == it,
                    // The action is looked up by position in the unfiltered entries
                    intent = SettingsAction.SetStartPage(StartPage.entries[index])
                )
            }
    }

    /**
     * Language titles come from the entry's text property, not from a string resource, so they do
     * not pass through StringProvider.
     */
    fun mapLanguages(current: Language): List<MultipleChoiceBO.Item> {
        return Language.entries.map {
            MultipleChoiceBO.Item(
                title = it.text,
                selected = current == it,
                intent = SettingsAction.SetLanguage(it)
            )
        }
    }

    /**
     * Selection is an equality test against each entry, so when current is one of the entries
     * exactly one item comes back selected.
     */
    fun mapTemperatureUnits(current: TemperatureUnit): List<MultipleChoiceBO.Item> {
        return TemperatureUnit.entries.map {
            MultipleChoiceBO.Item(
                title = resources.getFormattedString(it.textResource),
                selected = current == it,
                intent = SettingsAction.SetTempUnit(it)
            )
        }
    }

    fun mapDarkModes(current: DarkMode): List<MultipleChoiceBO.Item> {
        return DarkMode.entries.map {
            MultipleChoiceBO.Item(
                title = resources.getFormattedString(it.textResource),
                selected = current == it,
                intent = SettingsAction.SetDarkMode(it)
            )
        }
    }

    fun mapDistanceUnits(current: DistanceUnit): List<MultipleChoiceBO.Item> {
        return DistanceUnit.entries.map {
            MultipleChoiceBO.Item(
                title = resources.getFormattedString(it.textResource),
                selected = current == it,
                intent = SettingsAction.SetDistanceUnit(it)
            )
        }
    }

    /**
     * This follows the same pattern as the other unit menus, with one item per PrecipitationUnit
     * entry and no filtering.
     */
    fun mapPrecipitationUnits(current: PrecipitationUnit): List<MultipleChoiceBO.Item> {

        return PrecipitationUnit.entries.map {
            MultipleChoiceBO.Item(
                title = resources.getFormattedString(it.textResource),
                selected = current == it,
                intent = SettingsAction.SetPrecipitationUnit(it)
            )
        }

    }

    fun mapWindUnits(current: WindUnit): List<MultipleChoiceBO.Item> {

        return WindUnit.entries.map {
            MultipleChoiceBO.Item(
                title = resources.getFormattedString(it.textResource),
                selected = current == it,
                intent = SettingsAction.SetWindUnit(it)
            )
        }
    }

    /**
     * The hour-format list always contains every HourFormat entry, whatever the device.
     */
    fun mapHourFormats(current: HourFormat): List<MultipleChoiceBO.Item> {


        return HourFormat.entries.map {
            MultipleChoiceBO.Item(
                title = resources.getFormattedString(it.textResource),
                selected = current == it,
                intent = SettingsAction.SetHourFormat(it)
            )
        }
    }

}
