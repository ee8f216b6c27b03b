/*
 * Builds the location picker for a widget's configuration screen as a flow of UI states,
 * recomputed whenever the widget's stored setting, the location settings or the user state emits.
 * The location ids come from the user's favorites when logged in, otherwise from the descending
 * history list. Each id becomes an entry carrying a pick action for this widget. A
 * current-location entry is put first when location is on, and an empty result becomes an Empty
 * state rather than a Success.
 */
package app.widget.configure

import app.core.StringProvider
import app.history2.HistoryDataSource
import app.location5.LocationIdToLocationNameService
import app.settings2.SettingsDataSource
import app.userstate.UserState2
import app.widget.WidgetDataSource
import app.widget.store.WidgetSettingDataSource
import repository.user.UserDataRepository
import strings.StringKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ui.state.UiState
import widget.WidgetConfigurationBO
import widget.WidgetState

class WidgetLocationRepository(
    private val dataSource: WidgetSettingDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val historyDataSource: HistoryDataSource,
    private val res: StringProvider,
    private val locationIdToLocationNameService: LocationIdToLocationNameService,
    private val userDataRepository: UserDataRepository,
    private val widgetService: WidgetDataSource
) {
    /**
     * The widget setting flow is chosen with the user state read once, at the time this method is
     * called, so later user state changes re-run the mapping but do not re-select that setting
     * flow.
     */
    fun locations(widgetId: Int): Flow<UiState<WidgetState.WidgetLocationBO>> {
        // combine waits until all three flows have emitted once, then re-runs the whole block on
        // each new value from any of them, rebuilding the list from scratch.
        return combine(
            dataSource.widgetSettingFlow(widgetId, userDataRepository.userState.value),
            settingsDataSource.locationSettings,
            userDataRepository.userState
        ) { settingDb, locationSetting, userState ->

            val locationIds =
                if (userState is UserState2.LoggedIn) userState.favoriteIds.map { it.id } else historyDataSource.getHistoryListDesc()
                    .map { it.id }

            // The label is read on every emission and shared by every entry's pick action.
            val label = widgetService.getLabel(widgetId)
            // An entry is marked selected when the stored location id equals its id; if the stored
            // id matches none, nothing is selected, and a repeated id would mark each copy.
            val userLocations: MutableList<WidgetState.WidgetLocationBO.Location> =
                locationIds.map {
                    WidgetState.WidgetLocationBO.Location(
                        title = locationIdToLocationNameService.fromIdToName(it, userState),
                        iconTypes = WidgetState.WidgetLocationBO.LocationIconType.None,
                        selected = settingDb.locationId == it,
                        intent = WidgetConfigurationBO.WidgetAction.PickLocation(
                            widgetId = widgetId,
                            locationId = it,
                            widgetLabel = label
                        )
                    )
                }.toMutableList()

            // The entry is inserted at index 0 so it heads the list, and it is selected when the
            // stored id is the literal "current-location".
            if (locationSetting.locationIsOn) {
                userLocations.add(
                    0, WidgetState.WidgetLocationBO.Location(
                        title = res.getFormattedString(StringKey.CurrentLocation),
                        iconTypes = WidgetState.WidgetLocationBO.LocationIconType.CurrentLocation,
                        selected = settingDb.locationId == "current-location",
                        intent = WidgetConfigurationBO.WidgetAction.PickLocation(
                            widgetId = widgetId,
                            locationId = "current-location",
                            widgetLabel = label
                        )
                    )
                )
            }

            // This is only reached with an empty list when there are no favorites or history ids
            // and location is off.
            if (userLocations.isEmpty()) {
                UiState.Empty(res.getFormattedString(StringKey.SummaryNotificationNoLocations))
            } else {
                UiState.Success(
                    data = WidgetState.WidgetLocationBO(
                        title = res.getFormattedString(StringKey.SummaryNotificationChooseLocation),
                        userLocations = userLocations
                    )
                )
            }
        }
    }
}
