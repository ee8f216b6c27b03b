/*
 * Records the chosen language in the preferences as its enum ordinal, not its name.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun setLanguagesUnit(preferences: MutablePreferences, language: SettingsBO.Languages) {
    preferences[SettingsIds.LANGUAGE] = language.ordinal
}
