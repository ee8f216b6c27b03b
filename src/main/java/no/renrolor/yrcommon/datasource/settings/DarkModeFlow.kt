/*
 * Maps each emitted preferences snapshot to a dark-mode setting through SettingsDataStoreMapper.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun Flow<Preferences>.darkModeFlow(): Flow<SettingsBO.DarkMode> =
    map { SettingsDataStoreMapper.mapDarkMode(it) }
