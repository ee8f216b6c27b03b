/*
 * Builds a notification setting from each preferences snapshot, filled only with the morning
 * notification: its on/off toggle, the chosen location ids and the hour.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class NotificationSettingFlow(private val source: Flow<Preferences>) :
    Flow<SettingsBO.NotificationSetting> {
    override suspend fun collect(collector: FlowCollector<SettingsBO.NotificationSetting>) {
        // Every snapshot yields a new emission, even when none of the notification keys changed,
        // because nothing here filters out repeats.
        source.collect { preferences ->
            SettingsBO.NotificationSetting(
                SettingsBO.NotificationSetting.Morning(
                    SettingsBO.ToggleSetting(
                        preferences[SettingsIds.MORNING_NOTIFICATION] ?: false
                    ),
                    SettingsDataStoreMapper.mapLocationIds(
                        preferences
                    ),
                    // Defaults to 6 o'clock when no hour is stored
                    preferences[SettingsIds.MORNING_NOTIFICATION_TIME_HOUR] ?: 6
                )
            ).let { collector.emit(it) }
        }
    }
}
