/*
 * Serves the settings multiple-choice screens in both directions. getChoicesFlow maps a choice
 * type to a flow: most types go through a Flow/FlowCollector pair in this package that reads this
 * repository's internal fields, while the start-location screen is assembled here by combining
 * three sources. intent writes the user's pick back: single picks are resolved by position against
 * the enum lists in EntriesMappings and stored through the settings data source, some with a
 * platform side effect; multiple picks toggle a notification location; start-location picks are
 * stored as given.
 */
package no.renrolor.yrcommon.repository.settings.multiplechoice

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.settings.MultipleChoiceMapper
import no.renrolor.yrcommon.platforminterface.DarkModeService
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.settings.LocationIdToLocationNameService

/**
 * The internal fields are read directly by the collector classes in this package, so renaming or
 * narrowing them breaks those collectors; dataSource and darkModeService are private and used only
 * inside this class.
 */
class MultipleChoiceRepository @Inject constructor(
    private val dataSource: SettingsDataSource,
    internal val historyDataSource: HistoryDataSource,
    internal val resources: PlatformResources,
    internal val platformService: PlatformService,
    private val darkModeService: DarkModeService,
    internal val locationIdToLocationNameService: LocationIdToLocationNameService,
    internal val multipleChoiceMapper: MultipleChoiceMapper,
) {

    /**
     * Each call builds a new flow object, and nothing is cached between calls. The when is an
     * expression with no else branch, so a new choice type fails to compile until a branch is
     * added here.
     */
    fun getChoicesFlow(multipleChoiceType: SettingsBO.MultipleChoiceType): Flow<DataResult<MultipleChoiceBO>> {
        return when (multipleChoiceType) {
            SettingsBO.MultipleChoiceType.Languages -> languageFlow()
            SettingsBO.MultipleChoiceType.StartPage -> startPageFlow()
            SettingsBO.MultipleChoiceType.StartLocation -> startLocationFlow()
            SettingsBO.MultipleChoiceType.MorningNotificationLocation -> morningNotificationFlow()
            SettingsBO.MultipleChoiceType.WindUnit -> windFlow()
            SettingsBO.MultipleChoiceType.TempUnit -> tempFlow()
            SettingsBO.MultipleChoiceType.PrecipitationUnit -> precipitationFlow()
            SettingsBO.MultipleChoiceType.DistanceUnit -> distanceFlow()
            SettingsBO.MultipleChoiceType.DarkMode -> darkModeFlow()
            SettingsBO.MultipleChoiceType.HourFormat -> hourFormatFlow()
        }
    }

    /**
     * Wind, temperature, precipitation, distance and hour format all read the same unit flow, and
     * each collector picks out its own field, so any unit change re-emits every one of these
     * screens that is being collected.
     */
    private fun windFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        return MultipleChoiceWindFlow(dataSource.unitFlow, this)
    }

    private fun tempFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        return MultipleChoiceTempFlow(dataSource.unitFlow, this)
    }

    private fun precipitationFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        return MultipleChoicePrecipitationFlow(dataSource.unitFlow, this)
    }

    private fun distanceFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        return MultipleChoiceDistanceFlow(dataSource.unitFlow, this)
    }

    private fun darkModeFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        // Dark mode has its own source flow, separate from the unit settings.
        return MultipleChoiceDarkModeFlow(dataSource.darkModeFlow, this)
    }

    private fun hourFormatFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        return MultipleChoiceHourFormatFlow(dataSource.unitFlow, this)
    }

    private fun languageFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        return MultipleChoiceLanguageFlow(dataSource.languageFlow, this)
    }

    private fun startPageFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        // The start-page collector also asks the platform service whether the device is a tablet,
        // on each emission.
        return MultipleChoiceStartPageFlow(dataSource.startPagesFlow, this)
    }

    /**
     * Combine emits nothing until all three sources have emitted at least once, then rebuilds the
     * whole item list whenever any one of them emits.
     */
    private fun startLocationFlow(): Flow<DataResult.Success.DataSuccess<MultipleChoiceBO>> {
        return combine(
            historyDataSource.favoritesFlow,
            dataSource.locationFlow,
            dataSource.startLocationFlow,
        ) { favorites, setting, startLocation ->
            val items = arrayListOf<MultipleChoiceBO.Item>()
            // Items always come in this order: subtitle, optional geolocation info box, current
            // location, last location, then the favourites block.
            items.add(
                MultipleChoiceBO.Item.Subtitle(resources.string(StringsBO.PreferenceStartLocationSubtitle))
            )

            val isGeolocationEnabled = setting.location.on
            // With location off, an info box is added and the current-location choice below is
            // disabled; it can still show as selected if the stored start location is GeoLocation.
            if (!isGeolocationEnabled) {
                items.add(
                    MultipleChoiceBO.Item.InfoBox(info = resources.string(StringsBO.PreferenceStartLocationGeolocationInfo))
                )
            }

            items.add(
                MultipleChoiceBO.Item.Choice(
                    title = resources.string(StringsBO.CurrentLocation),
                    selected = startLocation is SettingsBO.StartLocation.GeoLocation,
                    enabled = isGeolocationEnabled,
                    intent = MultipleChoiceIntent.StartLocation(SettingsBO.StartLocation.GeoLocation),
                    iconTypes = MultipleChoiceBO.IconTypes.CurrentLocation,
                )
            )

            // Last location is always present and always enabled, whatever the geolocation state.
            items.add(
                MultipleChoiceBO.Item.Choice(
                    title = resources.string(StringsBO.PreferenceStartLocationLastLocation),
                    selected = startLocation is SettingsBO.StartLocation.LastLocation,
                    intent = MultipleChoiceIntent.StartLocation(SettingsBO.StartLocation.LastLocation),
                    iconTypes = MultipleChoiceBO.IconTypes.LastLocation,
                )
            )

            // The fixed-location header and rows appear only when there is at least one favourite,
            // so an empty favourites list leaves just the two built-in choices.
            if (favorites.isNotEmpty()) {
                items.add(
                    MultipleChoiceBO.Item.SubHeader(
                        title = resources.string(StringsBO.PreferenceStartLocationFixedLocation),
                        subtitle = resources.string(StringsBO.PreferenceStartLocationFixedLocationSubtitle),
                    )
                )
                // Matching compares raw id strings: a stored FixedLocation whose id equals this
                // favourite's id is checked; if the stored id is not among the favourites, no
                // fixed row is selected.
                favorites.forEach { history ->
                    items.add(
                        MultipleChoiceBO.Item.Choice(
                            title = locationIdToLocationNameService.fromIdToName(history.id),
                            selected = startLocation is SettingsBO.StartLocation.FixedLocation && startLocation.locationId.id == history.id,
                            intent = MultipleChoiceIntent.StartLocation(SettingsBO.StartLocation.FixedLocation(LocationId(history.id))),
                            iconTypes = MultipleChoiceBO.IconTypes.Favorite,
                        )
                    )
                }
            }

            // Single selection even though favourites add many rows, because one start location is
            // stored through one intent.
            DataResult.Success.DataSuccess(
                MultipleChoiceBO(
                    title = resources.string(StringsBO.PreferenceStartLocation),
                    items = items,
                    type = MultipleChoiceBO.SelectionTypes.Single,
                )
            )
        }
    }

    /**
     * Unlike the other builders, this returns plain DataResult because its collector can emit
     * Empty.
     */
    private fun morningNotificationFlow(): Flow<DataResult<MultipleChoiceBO>> {
        return MultipleChoiceMorningNotificationFlow(dataSource.notificationFlow, this)
    }

    /**
     * Writes a user pick; it emits nothing itself, and screen changes reach the UI through the
     * data source flows that getChoicesFlow reads.
     */
    suspend fun intent(multipleChoiceIntent: MultipleChoiceIntent) {
        when (multipleChoiceIntent) {
            is MultipleChoiceIntent.SinglePick -> {
                // The index is a position in the enum's entries list, so it follows declaration
                // order: index 1 means the second declared entry. An index outside the list throws
                // IndexOutOfBoundsException.
                val index = multipleChoiceIntent.index
                when (multipleChoiceIntent.singleChoiceType) {
                    MultipleChoiceBO.SinglePickType.WindUnit -> {
                        val unit = EntriesMappings.windUnits[index]
                        dataSource.setWindUnit(unit)
                    }

                    MultipleChoiceBO.SinglePickType.TempUnit -> {
                        val unit = EntriesMappings.tempUnits[index]
                        dataSource.setTempUnit(unit)
                    }

                    MultipleChoiceBO.SinglePickType.PrecipitationUnit -> {
                        val unit = EntriesMappings.precipitationUnits[index]
                        dataSource.setPrecipitationUnit(unit)
                    }

                    MultipleChoiceBO.SinglePickType.DistanceUnit -> {
                        val unit = EntriesMappings.distanceUnits[index]
                        dataSource.setDistanceUnit(unit)
                    }

                    MultipleChoiceBO.SinglePickType.DarkMode -> {
                        val unit = EntriesMappings.darkMode[index]
                        dataSource.setDarkMode(unit)
                        // setMode takes no argument and runs after the write, so the mode is
                        // applied once the new value has been stored.
                        darkModeService.setMode()
                    }

                    MultipleChoiceBO.SinglePickType.HourFormat -> {
                        val unit = EntriesMappings.hourFormat[index]
                        dataSource.setHourFormat(unit)
                    }

                    MultipleChoiceBO.SinglePickType.Languages -> {
                        val languages = EntriesMappings.languages[index]
                        // The resource language is switched before the setting is stored, using
                        // the language entry's code.
                        resources.updateLanguage(languages.code)
                        dataSource.setLanguagesUnit(languages)
                    }

                    MultipleChoiceBO.SinglePickType.StartPage -> {
                        val startPages = EntriesMappings.startPages[index]
                        dataSource.setStartPage(startPages)
                    }
                }
            }

            is MultipleChoiceIntent.MultiplePick -> {
                // The intent holds the state shown at tap time, so it is inverted before storing:
                // a checked item passes false, an unchecked one true.
                val selected = !multipleChoiceIntent.selected
                dataSource.editDailyForecastLocation(multipleChoiceIntent.id, selected)
                // Every toggle also refreshes the daily forecast notification with notificationOn
                // = true, whether the toggle added or removed a location.
                platformService.updateDailyForecastNotification(notificationOn = true)
            }

            is MultipleChoiceIntent.StartLocation -> {
                // The start location is stored as it stands, with no index lookup.
                dataSource.setStartLocation(multipleChoiceIntent.startLocation)
            }
        }
    }

    /**
     * The indexes in SinglePick intents are resolved against these lists, so reordering an enum's
     * entries changes which value each index stores.
     */
    object EntriesMappings {
        val windUnits = SettingsBO.WindUnits.entries
        val tempUnits = SettingsBO.TempUnits.entries
        val precipitationUnits = SettingsBO.PrecipitationUnits.entries
        val distanceUnits = SettingsBO.DistanceUnits.entries
        val languages = SettingsBO.Languages.entries
        val startPages = SettingsBO.StartPages.entries
        val darkMode = SettingsBO.DarkMode.entries
        val hourFormat = SettingsBO.HourFormat.entries
    }
}
