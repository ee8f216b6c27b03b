/*
 * Persists dark mode as its enum ordinal, so reordering SettingsBO.DarkMode constants changes what
 * stored values mean.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun MutablePreferences.setDarkMode(darkMode: SettingsBO.DarkMode) {
    set(SettingsIds.DARK_MODE, darkMode.ordinal)
}
