/*
 * Marks the scroll tooltip as shown by setting its flag to true.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun setScrollToolTipShown(preferences: MutablePreferences) {
    preferences[SettingsIds.IS_SCROLL_TOOLTIP_SHOWN] = true
}
