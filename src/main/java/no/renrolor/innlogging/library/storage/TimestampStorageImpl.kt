/*
 * Records the wall-clock time of the last refresh in its own preferences DataStore and reads it
 * back.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull

class TimestampStorageImpl(private val context: Context) : TimestampStorage {
    /**
     * A corrupt file is replaced with empty preferences, so lastRefresh then returns null.
     */
    private val Context.appStateDataStore by preferencesDataStore(
        name = "timestampDataStore",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
    )
    private val timestampKey = longPreferencesKey("appStateTimestamp")

    override suspend fun setLastRefresh() {
        context.appStateDataStore.edit { preferences ->
            preferences[timestampKey] = System.currentTimeMillis()
        }
    }

    override suspend fun lastRefresh(): Long? {
        val preferences = context.appStateDataStore.data.firstOrNull()
        return preferences?.get(timestampKey)
    }

    override suspend fun clear() {
        context.appStateDataStore.edit {
            // Removes every key in this store, not just the timestamp key.
            it.clear()
        }
    }
}
