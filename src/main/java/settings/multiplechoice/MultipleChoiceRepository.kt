package settings.multiplechoice

import app.core.AppSettings
import app.core.StringProvider
import app.favorites.FavoritesRepository
import app.location5.LocationIdToLocationNameService
import app.settings.LocationSource
import app.settings.MultipleChoice
import app.settings.SettingType
import app.settings.SettingsAction
import app.settings.mapper.MenuMapper
import app.settings2.SettingsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import repository.user.UserDataRepository
import strings.StringKey

class MultipleChoiceRepository(
    private val dataSource: SettingsDataSource,
    private val favoritesRepository: FavoritesRepository,
    private val resources: StringProvider,
    private val platformService: AppSettings,
    private val locationIdToLocationNameService: LocationIdToLocationNameService,
    private val multipleChoiceMapper: MenuMapper,
    private val userDataRepository: UserDataRepository,
) {

    private fun buildDarkModeFlow(): Flow<MultipleChoice> {
        // The title is looked up again on every emission, not once when the flow is built.
        return dataSource.darkModeFlow.map { darkMode ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.PreferenceNightMode),
                options = multipleChoiceMapper.mapDarkModes(darkMode)
            )
        }
    }

    private fun buildDistanceFlow(): Flow<MultipleChoice> {
        // Like the other flows over dataSource.settings, this emits on every settings change, not
        // only when distance changes.
        return dataSource.settings.map { item ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.Distance),
                options = multipleChoiceMapper.mapDistanceUnits(item.distance)
            )
        }
    }

    /**
     * Re-emits whenever the favorites, the stored start location or the user state changes. Names
     * are resolved against the current user state, so they can change without any favorite
     * changing. No favorites gives an empty options list.
     */
    private fun buildFixedStartLocationFlow(): Flow<MultipleChoice> {
        return combine(
            favoritesRepository.favoritesFlow,
            dataSource.startLocation,
            userDataRepository.userState
        ) { favorites, startLocation, userState ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.PreferenceStartLocation),
                options = favorites.map { fixedLocation ->
                    MultipleChoice.Item(
                        name = locationIdToLocationNameService.fromIdToName(
                            fixedLocation.locationId,
                            userState
                        ),
                        selected = fixedLocation == (startLocation as? LocationSource.FixedLocation)?.location,
                        action = SettingsAction.SetStartLocation(LocationSource.FixedLocation(fixedLocation))
                    )
                },
            )
        }
    }

    private fun buildHourFormatFlow(): Flow<MultipleChoice> {
        return dataSource.settings.map { item ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.HourFormat),
                options = multipleChoiceMapper.mapHourFormats(item.hourFormat)
            )
        }
    }

    private fun buildLanguageFlow(): Flow<MultipleChoice> {
        return combine(
            dataSource.languageFlow,
            userDataRepository.userState
        ) { item, user ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.PreferenceLanguageTitle),
                options = multipleChoiceMapper.mapLanguages(item)
            )
        }
    }

    private fun buildPrecipitationFlow(): Flow<MultipleChoice> {
        return dataSource.settings.map { item ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.PrecipitationUnit),
                options = multipleChoiceMapper.mapPrecipitationUnits(item.precipitation)
            )
        }
    }

    /**
     * isEnabled() is read again only when startPageSetting emits. A change to it on its own does
     * not refresh these options.
     */
    private fun buildStartPageFlow(): Flow<MultipleChoice> {
        return dataSource.startPageSetting.map { startPage ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.PreferenceStartScreen),
                options = multipleChoiceMapper.mapStartPages(
                    startPage,
                    platformService.isEnabled()
                )
            )
        }
    }

    private fun buildTempFlow(): Flow<MultipleChoice> {
        return dataSource.settings.map { item ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.TemperatureUnit),
                options = multipleChoiceMapper.mapTemperatureUnits(item.temp)
            )
        }
    }

    private fun buildWindFlow(): Flow<MultipleChoice> {
        return dataSource.settings.map { item ->
            MultipleChoice(
                title = resources.getFormattedString(StringKey.WindUnit),
                options = multipleChoiceMapper.mapWindUnits(item.wind)
            )
        }
    }

    /**
     * Returning the when as an expression makes it exhaustive, so a new SettingType fails to
     * compile until it gets a branch here. Each call builds a new flow from map or combine, and
     * nothing is cached between calls.
     */
    fun getFlow(multipleChoiceType: SettingType): Flow<MultipleChoice> {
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
