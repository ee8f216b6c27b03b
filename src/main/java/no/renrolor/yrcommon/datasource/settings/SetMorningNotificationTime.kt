/*
 * Stores the morning notification hour exactly as passed, without checking its range.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun setMorningNotificationTime(
    preferences: MutablePreferences,
    hour: Int,
) {
    preferences[SettingsIds.MORNING_NOTIFICATION_TIME_HOUR] = hour
}
