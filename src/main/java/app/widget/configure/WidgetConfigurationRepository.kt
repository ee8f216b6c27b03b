/*
 * Applies user actions to one widget's stored settings and exposes the state of its configuration
 * screen. handleIntent sends each action to a handler. The transparency, location and color theme
 * handlers read the current setting, copy it with one field changed and write it back. The pollen
 * type is stored through a separate save call. getConfigurationFlow combines the stored setting,
 * the pollen type and the live user state, looks up a location name and an optional custom name,
 * and maps them into one UiState.Success.
 */
package app.widget.configure

import app.location5.LocationIdToLocationNameService
import app.ui.mapper.PollenWidgetMapper
import app.userstate.UserState2
import app.widget.WidgetDataSource
import app.widget.store.ColorTheme
import app.widget.store.WidgetSettingDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import repository.user.UserDataRepository
import ui.state.UiState
import widget.WidgetConfigurationBO
import widget.WidgetConfigurationBO.WidgetAction.ChangeTransparency
import widget.WidgetConfigurationBO.WidgetAction.PickLocation
import widget.WidgetConfigurationBO.WidgetAction.SetColorTheme
import widget.WidgetConfigurationBO.WidgetAction.SetPollenType

class WidgetConfigurationRepository(
    private val mapper: PollenWidgetMapper,
    private val widgetSettingDataSource: WidgetSettingDataSource,
    private val locationIdToLocationNameService: LocationIdToLocationNameService,
    private val widgetService: WidgetDataSource,
    private val userDataRepository: UserDataRepository,
) {
    suspend fun handleIntent(intent: WidgetConfigurationBO.WidgetAction) {
        when (intent) {
            is ChangeTransparency -> changeTransparency(intent)
            is PickLocation -> pickLocation(intent)
            is SetColorTheme -> setColorTheme(intent)
            is SetPollenType -> saveChanges(intent)
        }
    }

    private suspend fun changeTransparency(intent: ChangeTransparency) {
        // The setting is fetched with the current user state snapshot, so the written copy keeps
        // every other stored field and changes only transparency.
        val widgetSetting = widgetSettingDataSource.getWidgetSetting(
            widgetId = intent.widgetId,
            userDataBO = userDataRepository.userState.value,
        )
        widgetSettingDataSource.updateWidgetSetting(
            widgetSetting.copy(transparency = intent.value),
        )
    }

    private suspend fun pickLocation(intent: PickLocation) {
        val widgetSetting = widgetSettingDataSource.getWidgetSetting(
            widgetId = intent.widgetId,
            userDataBO = userDataRepository.userState.value,
        )
        widgetSettingDataSource.updateWidgetSetting(
            widgetSetting.copy(locationId = intent.locationId),
        )
    }

    private suspend fun setColorTheme(intent: SetColorTheme) {
        val widgetSetting = widgetSettingDataSource.getWidgetSetting(
            widgetId = intent.widgetId,
            userDataBO = userDataRepository.userState.value,
        )
        // first throws NoSuchElementException when no ColorTheme has the given id; intents built
        // by ColorThemeRepository always carry the id of an existing entry.
        val selected = ColorTheme.entries.first { it.id == intent.selectedId }
        widgetSettingDataSource.updateWidgetSetting(
            widgetSetting.copy(colorTheme = selected),
        )
    }

    /**
     * The pollen type is saved by widget id alone, without loading the setting or the user state
     * first.
     */
    private suspend fun saveChanges(intent: SetPollenType) {
        widgetSettingDataSource.savePollenType(
            widgetId = intent.widgetId,
            pollenType = intent.typeId,
        )
    }

    // Emits null when the widget is not known to the widget service.
    private fun getWidgetSettingFlow(widgetId: Int) =
        if (widgetService.hasWidget(widgetId)) {
            widgetSettingDataSource.pollenTypeFlow(
                widgetId = widgetId,
            )
        } else {
            flowOf(null)
        }

    /**
     * combine emits nothing until all three flows have emitted once, then recomputes whenever any
     * of them changes. The settings flow is chosen with the user state read at call time, while
     * the name lookups below use the user state from each combined emission.
     */
    fun getConfigurationFlow(widgetId: Int): Flow<UiState.Success<WidgetConfigurationBO>> =
        combine(
            widgetSettingDataSource.widgetSettingFlow(
                widgetId = widgetId,
                userDataBO = userDataRepository.userState.value,
            ),
            getWidgetSettingFlow(widgetId = widgetId),
            userDataRepository.userState,
        ) { widgetSetting, pollenType, userState ->
            val customNames = if (userState is UserState2.LoggedIn) {
                // Only signed-in users have custom names; otherwise the list is empty and
                // customName ends up null.
                userState.customNames
            } else {
                emptyList()
            }
            val locationName = locationIdToLocationNameService.fromIdToName(
                id = widgetSetting.locationId,
                userData = userState,
            )
            // The first custom name whose locationId equals the widget's location is used; for
            // example, with names for locations 4 and 7 and a widget on 7, the name for 7 is
            // picked.
            val customName =
                customNames.firstOrNull { it.locationId == widgetSetting.locationId }?.name
            // pollenTypeId is null when getWidgetSettingFlow emitted null for a widget the widget
            // service does not know.
            UiState.Success(
                mapper.mapLocationWidget(
                    setting = widgetSetting,
                    locationName = locationName,
                    pollenTypeId = pollenType?.pollenType,
                    customName = customName,
                ),
            )
        }
}
