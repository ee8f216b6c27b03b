/*
 * Persists the hour format as its enum ordinal, so reordering SettingsBO.HourFormat constants
 * changes what stored values mean.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun MutablePreferences.setHourFormat(hourFormat: SettingsBO.HourFormat) {
    set(SettingsIds.HOUR_FORMAT, hourFormat.ordinal)
}
