/*
 * Stores the ten-day view's start page as its enum ordinal, apart from the main start page.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun setTenDayStartPage(
    preferences: MutablePreferences,
    startPage: SettingsBO.TenDaysStartPage,
) {
    preferences[SettingsIds.TEN_DAYS_START_PAGE] = startPage.ordinal
}
