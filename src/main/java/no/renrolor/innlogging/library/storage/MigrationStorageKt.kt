/*
 * Declares the preferences DataStore behind the migration flag; a corrupt file is replaced with
 * empty preferences, so the flag then reads as not migrated.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.migrationDataStore by preferencesDataStore(
    name = "migrationDataStore",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
