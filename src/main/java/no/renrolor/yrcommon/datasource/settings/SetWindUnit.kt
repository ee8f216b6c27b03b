/*
 * Stores the wind unit by its enum ordinal, so reordering those constants changes how saved values
 * are read.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun MutablePreferences.setWindUnit(windUnit: SettingsBO.WindUnits) {
    this[SettingsIds.WIND_UNIT] = windUnit.ordinal
}
