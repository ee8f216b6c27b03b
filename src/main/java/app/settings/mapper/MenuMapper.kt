package app.settings.mapper

import app.core.StringProvider
import app.settings.DarkMode
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.Language
import app.settings.MultipleChoice
import app.settings.PrecipitationUnit
import app.settings.SettingsAction
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings.WindUnit

class MenuMapper(
    private val resources: StringProvider
) {

    /**
     * On tablets LocationList is left out, so the returned list has one item fewer than
     * StartPage.entries.
     */
    fun mapStartPages(current: StartPage, isTablet: Boolean): List<MultipleChoice.Item> {
        return StartPage.entries
            .filterNot { isTablet && it == StartPage.LocationList }
            .mapIndexed { index, it ->
                MultipleChoice.Item(
                    text = resources.getFormattedString(it.text),
                    isSelected = current == it,
                    // The action is looked up by position in the unfiltered entries
                    settingsAction = SettingsAction.SetStartPage(StartPage.entries[index])
                )
            }
    }

    /**
     * Language labels are shown as they are and are not looked up through resources, unlike every
     * other menu here.
     */
    fun mapLanguages(current: Language): List<MultipleChoice.Item> {
        return Language.entries.map {
            MultipleChoice.Item(
                text = it.text,
                isSelected = current == it,
                settingsAction = SettingsAction.SetLanguage(it)
            )
        }
    }

    /**
     * Like the other menus, items follow the enum's declaration order, and only the entry equal to
     * current is marked selected.
     */
    fun mapTemperatureUnits(current: TemperatureUnit): List<MultipleChoice.Item> {
        return TemperatureUnit.entries.map {
            MultipleChoice.Item(
                text = resources.getFormattedString(it.text),
                isSelected = current == it,
                settingsAction = SettingsAction.SetTempUnit(it)
            )
        }
    }

    /**
     * Dark mode, distance unit and hour format labels come from textResource rather than text.
     */
    fun mapDarkModes(current: DarkMode): List<MultipleChoice.Item> {
        return DarkMode.entries.map {
            MultipleChoice.Item(
                text = resources.getFormattedString(it.textResource),
                isSelected = current == it,
                settingsAction = SettingsAction.SetDarkMode(it)
            )
        }
    }

    fun mapDistanceUnits(current: DistanceUnit): List<MultipleChoice.Item> {
        return DistanceUnit.entries.map {
            MultipleChoice.Item(
                text = resources.getFormattedString(it.textResource),
                isSelected = current == it,
                settingsAction = SettingsAction.SetDistanceUnit(it)
            )
        }
    }

    fun mapPrecipitationUnits(current: PrecipitationUnit): List<MultipleChoice.Item> {

        return PrecipitationUnit.entries.map {
            MultipleChoice.Item(
                text = resources.getFormattedString(it.text),
                isSelected = current == it,
                settingsAction = SettingsAction.SetPrecipitationUnit(it)
            )
        }

    }

    fun mapWindUnits(current: WindUnit): List<MultipleChoice.Item> {

        return WindUnit.entries.map {
            MultipleChoice.Item(
                text = resources.getFormattedString(it.text),
                isSelected = current == it,
                settingsAction = SettingsAction.SetWindUnit(it)
            )
        }
    }

    fun mapHourFormats(current: HourFormat): List<MultipleChoice.Item> {


        return HourFormat.entries.map {
            MultipleChoice.Item(
                text = resources.getFormattedString(it.textResource),
                isSelected = current == it,
                settingsAction = SettingsAction.SetHourFormat(it)
            )
        }
    }

}
