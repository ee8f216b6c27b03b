/*
 * Builds the choice rows for each single-pick settings screen from the entries of the matching
 * SettingsBO enum. Each overload turns every entry into a Choice. Its title is resolved through
 * PlatformResources, except for Languages, which uses the entry's text. The entry equal to current
 * is marked selected. Each Choice also gets a SinglePick intent tagged with the setting type and
 * the entry's index. The index is the entry's position in the list, so reordering an enum's
 * entries changes which index stands for which unit.
 */
package no.renrolor.yrcommon.mapper.settings

import javax.inject.Inject

import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class MultipleChoiceMapper @Inject constructor(
    private val res: PlatformResources
) {
    /**
     * current is one of the entries, so exactly one row is selected. The index equals the entry's
     * ordinal: the third declared unit gets index 2.
     */
    fun map(current: SettingsBO.WindUnits): List<MultipleChoiceBO.Item> {
        return SettingsBO.WindUnits.entries.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = res.string(units.textResource),
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(MultipleChoiceBO.SinglePickType.WindUnit, index)
            )
        }
    }

    /**
     * Same shape as the wind overload, tagged TempUnit.
     */
    fun map(current: SettingsBO.TempUnits): List<MultipleChoiceBO.Item> {
        return SettingsBO.TempUnits.entries.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = res.string(units.textResource),
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(MultipleChoiceBO.SinglePickType.TempUnit, index)
            )
        }
    }

    /**
     * Same shape again, tagged PrecipitationUnit.
     */
    fun map(current: SettingsBO.PrecipitationUnits): List<MultipleChoiceBO.Item> {
        return SettingsBO.PrecipitationUnits.entries.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = res.string(units.textResource),
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(MultipleChoiceBO.SinglePickType.PrecipitationUnit, index)
            )
        }
    }

    /**
     * Same shape again, tagged DistanceUnit.
     */
    fun map(current: SettingsBO.DistanceUnits): List<MultipleChoiceBO.Item> {
        return SettingsBO.DistanceUnits.entries.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = res.string(units.textResource),
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(MultipleChoiceBO.SinglePickType.DistanceUnit, index)
            )
        }
    }

    /**
     * Language names are shown as stored in text, not looked up as resources. This is also the
     * only overload that passes needsSettingsRefresh = true in its intent.
     */
    fun map(current: SettingsBO.Languages): List<MultipleChoiceBO.Item> {
        return SettingsBO.Languages.entries.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = units.text,
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(
                    singleChoiceType = MultipleChoiceBO.SinglePickType.Languages,
                    index = index,
                    needsSettingsRefresh = true
                )
            )
        }
    }

    /**
     * Same shape as the unit overloads, tagged DarkMode.
     */
    fun map(current: SettingsBO.DarkMode): List<MultipleChoiceBO.Item> {
        return SettingsBO.DarkMode.entries.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = res.string(units.textResource),
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(MultipleChoiceBO.SinglePickType.DarkMode, index)
            )
        }
    }

    /**
     * The index counts positions in the filtered list. On a tablet, entries declared after
     * LocationList therefore get an index one lower than their ordinal. If current is LocationList
     * on a tablet, no row is selected.
     */
    fun map(current: SettingsBO.StartPages, isTablet: Boolean): List<MultipleChoiceBO.Item> {
        // Tablets don't offer the location list as a start page
        return SettingsBO.StartPages.entries.filter { !(isTablet && it == SettingsBO.StartPages.LocationList) }.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = res.string(units.textResource),
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(MultipleChoiceBO.SinglePickType.StartPage, index)
            )
        }
    }

    /**
     * One row per HourFormat entry, indexed in declaration order and tagged HourFormat.
     */
    fun map(current: SettingsBO.HourFormat): List<MultipleChoiceBO.Item> {
        return SettingsBO.HourFormat.entries.mapIndexed { index, units ->
            MultipleChoiceBO.Item.Choice(
                title = res.string(units.textResource),
                selected = current == units,
                intent = MultipleChoiceIntent.SinglePick(MultipleChoiceBO.SinglePickType.HourFormat, index)
            )
        }
    }
}
