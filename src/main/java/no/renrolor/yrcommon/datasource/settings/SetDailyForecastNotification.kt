/*
 * Stores the morning-notification toggle as a Boolean during a preferences edit.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setDailyForecastNotification(on: Boolean) {
    set(SettingsIds.MORNING_NOTIFICATION, on)
}
