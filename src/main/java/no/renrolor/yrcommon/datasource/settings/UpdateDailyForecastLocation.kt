/*
 * Adds or removes one morning-notification location id by reading the stored ids and writing the
 * edited list back.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.updateDailyForecastLocation(add: Boolean, id: String) {
    val currentIds = SettingsDataStoreMapper.mapLocationIds(this).toMutableList()
    // Removing an absent id changes nothing, and distinct drops repeats, so adding "a" to [a, b]
    // writes [a, b].
    if (add) currentIds.add(id) else currentIds.remove(id)
    set(SettingsIds.MORNING_NOTIFICATION_LOCATION_IDS, SettingsDataStoreMapper.mapMorningNotificationId(currentIds.distinct()))
}
