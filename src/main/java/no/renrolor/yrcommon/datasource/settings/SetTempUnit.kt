/*
 * Stores the temperature unit as its enum ordinal rather than its name or symbol.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun setTempUnit(preferences: MutablePreferences, tempUnit: SettingsBO.TempUnits) {
    preferences[SettingsIds.TEMPERATURE_UNIT] = tempUnit.ordinal
}
