/*
 * Declares the preferences DataStore for the offgrid timestamp, named by OffgridStorage.FILE_NAME;
 * a corrupt file is replaced by empty preferences, losing the timestamp.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.offgridDataStore by preferencesDataStore(
    name = OffgridStorage.FILE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
