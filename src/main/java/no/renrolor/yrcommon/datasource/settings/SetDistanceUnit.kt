/*
 * Persists the distance unit as its enum ordinal, so reordering SettingsBO.DistanceUnits constants
 * changes what stored values mean.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun MutablePreferences.setDistanceUnit(distanceUnit: SettingsBO.DistanceUnits) {
    set(SettingsIds.DISTANCE_UNIT, distanceUnit.ordinal)
}
