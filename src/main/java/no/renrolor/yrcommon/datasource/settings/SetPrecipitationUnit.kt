/*
 * Stores the precipitation unit as its ordinal, so reordering enum constants changes what saved
 * values mean.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun setPrecipitationUnit(
    preferences: MutablePreferences,
    precipitationUnit: SettingsBO.PrecipitationUnits,
) {
    preferences[SettingsIds.PRECIPITATION_UNIT] = precipitationUnit.ordinal
}
