/*
 * Keeps a one-way migration flag in the migration preferences DataStore: it can be read and set to
 * true, but never cleared.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull

class MigrationStorageImpl(private val context: Context) : MigrationStorage {
    private val hasMigratedKey = booleanPreferencesKey("hasMigrated")
    override suspend fun hasMigrated(): Boolean {
        val preferences = context.migrationDataStore.data.firstOrNull()
        // An empty store or an unwritten key both read as false, meaning not yet migrated.
        return preferences?.get(hasMigratedKey) ?: false
    }

    override suspend fun setHasMigrated() {
        context.migrationDataStore.edit { preferences ->
            preferences[hasMigratedKey] = true
        }
    }
}
