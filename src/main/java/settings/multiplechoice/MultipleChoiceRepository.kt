/*
 * Turns the stored settings into observable lists of choices, one per kind of setting, each with a
 * localized title and the choice items. getFlow picks one private builder by setting type, and
 * each builder maps or combines flows from the data source, the favorites and the user data. Every
 * emission rebuilds the whole MultipleChoiceBO, title included, so collectors always get a
 * complete new value.
 */
package settings.multiplechoice

import app.core.AppSettings
import app.core.StringProvider
import app.favorites.FavoritesRepository
import app.location5.LocationIdToLocationNameService
import app.settings.LocationSource
import app.settings.MultipleChoiceBO
import app.settings.SettingType
import app.settings.SettingsAction
import app.settings.mapper.MenuMapper
import app.settings2.SettingsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import repository.user.UserDataRepository
import strings.StringKey

/**
 * Holds no state of its own beyond its collaborators, so every call to getFlow returns a new flow
 * that only starts work when collected.
 */
class MultipleChoiceRepository(
    private val dataSource: SettingsDataSource,
    private val favoritesRepository: FavoritesRepository,
    private val resources: StringProvider,
    private val platformService: AppSettings,
    private val locationIdToLocationNameService: LocationIdToLocationNameService,
    private val multipleChoiceMapper: MenuMapper,
    private val userDataRepository: UserDataRepository,
) {

    private fun buildDarkModeFlow(): Flow<MultipleChoiceBO> {
        // Follows only the dark mode flow, so other setting changes do not re-emit here.
        return dataSource.darkMode.map { darkMode ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.PreferenceNightMode),
                items = multipleChoiceMapper.mapDarkModes(darkMode)
            )
        }
    }

    private fun buildDistanceFlow(): Flow<MultipleChoiceBO> {
        // Reads the shared settings flow; without a distinct filter, a change to any field there,
        // such as wind, also re-emits the distance list.
        return dataSource.settings.map { item ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.Distance),
                items = multipleChoiceMapper.mapDistanceUnits(item.distance)
            )
        }
    }

    private fun buildFixedStartLocationFlow(): Flow<MultipleChoiceBO> {
        // Combine waits until all three sources have emitted once, then re-emits when any of them
        // changes.
        return combine(
            favoritesRepository.getFavoritesFlow(),
            dataSource.startLocation,
            userDataRepository.userState
        ) { favorites, startLocation, userState ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.PreferenceStartLocation),
                items = favorites.map { fixedLocation ->
                    MultipleChoiceBO.Item(
                        title = locationIdToLocationNameService.fromIdToName(
                            fixedLocation.id,
                            userState
                        ),
                        selected = fixedLocation == (startLocation as? LocationSource.FixedLocation)?.locationId,
                        intent = SettingsAction.SetStartLocation(LocationSource.FixedLocation(fixedLocation))
                    )
                },
            )
        }
    }

    private fun buildHourFormatFlow(): Flow<MultipleChoiceBO> {
        // Same shared settings flow as distance; only the hourFormat field feeds the mapper.
        return dataSource.settings.map { item ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.HourFormat),
                items = multipleChoiceMapper.mapHourFormats(item.hourFormat)
            )
        }
    }

    private fun buildLanguageFlow(): Flow<MultipleChoiceBO> {
        // Recomputes when either the language or the user state emits, though only the language
        // value reaches the mapper.
        return combine(
            dataSource.language,
            userDataRepository.userState
        ) { item, user ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.PreferenceLanguageTitle),
                items = multipleChoiceMapper.mapLanguages(item)
            )
        }
    }

    private fun buildPrecipitationFlow(): Flow<MultipleChoiceBO> {
        // Only the precipitation field of the shared settings is used.
        return dataSource.settings.map { item ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.PrecipitationUnit),
                items = multipleChoiceMapper.mapPrecipitationUnits(item.precipitation)
            )
        }
    }

    private fun buildStartPageFlow(): Flow<MultipleChoiceBO> {
        // isEnabled is read once per start page emission, so a change there alone does not produce
        // a new list.
        return dataSource.startPageSetting.map { startPage ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.PreferenceStartScreen),
                items = multipleChoiceMapper.mapStartPages(
                    startPage,
                    platformService.isEnabled()
                )
            )
        }
    }

    private fun buildTempFlow(): Flow<MultipleChoiceBO> {
        // Only the temp field of the shared settings is used.
        return dataSource.settings.map { item ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.TemperatureUnit),
                items = multipleChoiceMapper.mapTemperatureUnits(item.temp)
            )
        }
    }

    private fun buildWindFlow(): Flow<MultipleChoiceBO> {
        // Only the wind field of the shared settings is used.
        return dataSource.settings.map { item ->
            MultipleChoiceBO(
                title = resources.getFormattedString(StringKey.WindUnit),
                items = multipleChoiceMapper.mapWindUnits(item.wind)
            )
        }
    }

    fun getFlow(multipleChoiceType: SettingType): Flow<MultipleChoiceBO> {
        // Used as an expression with no else branch, this when must cover every SettingType, so a
        // new type will not compile until it gets a builder here.
        return when (multipleChoiceType) {
            SettingType.Languages -> buildLanguageFlow()
            SettingType.StartPage -> buildStartPageFlow()
            SettingType.FixedStartLocation -> buildFixedStartLocationFlow()
            SettingType.WindUnit -> buildWindFlow()
            SettingType.TempUnit -> buildTempFlow()
            SettingType.PrecipitationUnit -> buildPrecipitationFlow()
            SettingType.DistanceUnit -> buildDistanceFlow()
            SettingType.DarkMode -> buildDarkModeFlow()
            SettingType.HourFormat -> buildHourFormatFlow()
        }
    }
}
