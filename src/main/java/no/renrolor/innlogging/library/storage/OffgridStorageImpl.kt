/*
 * Implements OffgridStorage over the offgrid preferences DataStore, using the shared key name.
 * Each call reads or edits the store on its own, so values are not cached and calls may come in
 * any order.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class OffgridStorageImpl(private val context: Context) : OffgridStorage {
    private val timestampKey = longPreferencesKey(OffgridStorage.TIMESTAMP)

    override suspend fun setTimestamp(timestamp: Long) {
        context.offgridDataStore.edit { preferences ->
            preferences[timestampKey] = timestamp
        }
    }

    override suspend fun getTimestamp(): Long? {
        val preferences = context.offgridDataStore.data.firstOrNull()
        // Null when nothing was stored or after clearTimestamp.
        return preferences?.get(timestampKey)
    }

    override suspend fun clearTimestamp() {
        context.offgridDataStore.edit { preferences ->
            preferences.remove(timestampKey)
        }
    }
}
