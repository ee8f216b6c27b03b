/*
 * Keeps the morning-notification locations consistent with the history. Whenever either flow
 * emits, location ids no longer in the history are removed and the shortened list is written back
 * to settings. The flow emits true when settings were changed and false otherwise. It does nothing
 * until collected.
 */
package no.renrolor.yrcommon.utils

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource

import timber.log.Timber

@Singleton
class SyncHistoryAndMorningNotification @Inject constructor(
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
) {
    val sync: Flow<Boolean> = historyDataSource.historyFlow.combine(settingsDataSource.notificationFlow) { historyList: List<HistoryDb>, setting: SettingsBO.NotificationSetting ->
        val morningNotificationLocationIds = setting.morningNotification.locationIds

        // Keep only morning notification locations that are still in the history
        val filteredMorningNotificationLocationIds = morningNotificationLocationIds.filter { morningLocationId ->
            historyList.any { it.id == morningLocationId }
        }

        // Lists are compared by content and order. For example, ids [a, b] with only a in the
        // history become [a] and trigger a write, while an unchanged list leaves settings alone.
        if (filteredMorningNotificationLocationIds != morningNotificationLocationIds) {
            Timber.d("History list changed. Updating morning notification locations.")

            // If no locations remain, the daily forecast notification is switched off before the
            // empty list is stored.
            if (filteredMorningNotificationLocationIds.isEmpty()) {
                Timber.d("Morning notification turned off.")
                settingsDataSource.setDailyForecastNotification(false)
            }

            Timber.d("Set new morning notification locations: $filteredMorningNotificationLocationIds")
            settingsDataSource.setDailyForecastLocations(filteredMorningNotificationLocationIds)

            true
        } else {
            false
        }
    }
}
