/*
 * Serves widget settings and pollen types from the DAOs, filling gaps with defaults. When no
 * setting is stored, defaultWidgetSetting picks the location from current-location tracking, then
 * the logged-in user's first favourite, then the first getAllDesc history entry. widgetSettingFlow
 * also saves that default via updateWidgetSetting, while getWidgetSetting returns it without
 * saving. A missing pollen type becomes alder for that widget.
 */
package app.widget.store

import app.settings2.SettingsDataSource
import app.weather.source.EventDao
import app.userstate.UserState2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import pollen.model.TreeType

class WidgetSettingDataSource(
    private val widgetSettingDao: WidgetDao,
    private val historyDao: EventDao,
    private val settingsDataSource: SettingsDataSource,
    private val pollenTypeDao: PollenTypeDao,
) {
    /**
     * Takes only the current location settings via first(), so later changes don't alter a default
     * already built.
     */
    private suspend fun defaultWidgetSetting(widgetId: Int, userDataBO: UserState2): WidgetSettingDb {
        val locationSetting = settingsDataSource.locationSettings.first()
        // Example: with location off and a logged-in user who has no favourites, this gives null,
        // so the fallback below applies without trying history.
        val locationId = when {
            locationSetting.locationIsOn -> "current-location"
            userDataBO is UserState2.LoggedIn -> userDataBO.favoriteIds.firstOrNull()?.id
            else -> historyDao.getAllDesc().firstOrNull()?.id
        }
        return WidgetSettingDb(
            widgetId = widgetId,
            // Fallback location when neither position, favourites nor history give one
            locationId = locationId ?: "1-72837",
            transparency = 0,
            colorTheme = ColorTheme.FollowSystem,
            customName = null
        )
    }

    suspend fun saveWidgetSetting(setting: WidgetSettingDb) = widgetSettingDao.saveWidgetSetting(
        setting = setting,
    )

    /**
     * flowOn runs the DAO's upstream work on the IO dispatcher, while collectors keep their own
     * context.
     */
    fun widgetSettingsFlow(): Flow<List<WidgetSettingDb>> = widgetSettingDao.getAllWidgets().flowOn(Dispatchers.IO)

    fun pollenTypeFlow(widgetId: Int): Flow<WidgetSettingPollenTypeDb> = pollenTypeDao.pollenTypeFlow(widgetId).map {
        it ?: WidgetSettingPollenTypeDb(
            widgetId = widgetId,
            pollenType = TreeType.Alder.typeId
        )
    }

    suspend fun getWidgetSetting(widgetId: Int, userDataBO: UserState2): WidgetSettingDb {
        return widgetSettingDao.getWidget(widgetId)
            ?: defaultWidgetSetting(widgetId, userDataBO)
    }

    fun widgetSettingFlow(widgetId: Int, userDataBO: UserState2): Flow<WidgetSettingDb> {
        return widgetSettingDao.observeWidget(widgetId).map {
            // No stored setting yet: build the default and persist it
            it ?: defaultWidgetSetting(widgetId, userDataBO).also {
                // Runs inside map, so every null emission both saves and returns a freshly built
                // default.
                updateWidgetSetting(it)
            }
        }
    }

    suspend fun updateWidgetSetting(setting: WidgetSettingDb) = widgetSettingDao.insertWidget(
        widget = setting
    )

    suspend fun savePollenType(widgetId: Int, pollenType: String) = pollenTypeDao.savePollenType(
        pollenTypeType = WidgetSettingPollenTypeDb(widgetId, pollenType)
    )
}
