/*
 * Stores the chosen start page as its enum ordinal under the start page key.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun setStartPage(
    preferences: MutablePreferences,
    startPage: SettingsBO.StartPages,
) {
    preferences[SettingsIds.START_PAGE] = startPage.ordinal
}
