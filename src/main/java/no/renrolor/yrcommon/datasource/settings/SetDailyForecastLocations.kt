/*
 * Overwrites the stored morning-notification location ids with the mapper's encoding of the whole
 * given list.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setDailyForecastLocations(ids: List<String>) {
    set(SettingsIds.MORNING_NOTIFICATION_LOCATION_IDS, SettingsDataStoreMapper.mapMorningNotificationId(ids))
}
