/*
 * Stores the current identity id, an active flag and a device identifier in one Preferences
 * DataStore file bound to the Context. The identity and active keys are prefixed with clientId, so
 * several clients share the file without clashing, while the device identifier key is unprefixed
 * and shared by all. Each read takes a single snapshot of the data flow, and each write is a
 * DataStore edit transaction.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage.Companion.ACTIVE_KEY
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage.Companion.CURRENT_IDENTITY_ID
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage.Companion.DEVICE_IDENTIFIER
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage.Companion.FILE_NAME
import java.util.UUID

/**
 * A corrupt file is replaced by empty preferences rather than failing reads, so stored ids are
 * lost and a new device identifier gets created.
 */
private val Context.identityDataStore: DataStore<Preferences> by preferencesDataStore(
    name = FILE_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)

class CurrentIdentityStorageImpl(
    private val context: Context,
    clientId: String,
) : CurrentIdentityStorage {

    // For example, clientId "app" gives the key name "appno.renrolor.userprofile".
    private val identityIdKey = stringPreferencesKey(clientId + CURRENT_IDENTITY_ID)

    private val isActiveKey = booleanPreferencesKey(clientId + ACTIVE_KEY)

    private val deviceIdentifierKey = stringPreferencesKey(DEVICE_IDENTIFIER)

    override suspend fun clear() {
        // Clears every key in the file, including other clients' entries and the shared device
        // identifier.
        context.identityDataStore.edit { it.clear() }
    }

    override suspend fun getCurrentIdentityId(): String? {
        val preferences = context.identityDataStore.data.firstOrNull()
        return preferences?.get(identityIdKey)
    }

    override suspend fun getDeviceIdentifier(): String? {
        val preferences = context.identityDataStore.data.firstOrNull()
        var deviceIdentifier = preferences?.get(deviceIdentifierKey)
        if (deviceIdentifier == null) {
            // A 36-character random UUID followed by the digits of the current millisecond time.
            val newDeviceIdentifier = UUID.randomUUID().toString() + System.currentTimeMillis()
            // The null check is repeated inside the transaction so a value already saved by a
            // concurrent caller is kept, and edit returns the saved preferences, so every caller
            // reads back the same identifier.
            deviceIdentifier = context.identityDataStore.edit {
                if (it[deviceIdentifierKey] == null) {
                    it[deviceIdentifierKey] = newDeviceIdentifier
                }
            }[deviceIdentifierKey]
        }
        return deviceIdentifier
    }

    override suspend fun isClientActive(): Boolean {
        val preferences = context.identityDataStore.data.firstOrNull()
        // An unset key, or no snapshot at all, counts as inactive.
        return preferences?.get(isActiveKey) ?: false
    }

    override suspend fun setClientAsActive() {
        context.identityDataStore.edit {
            it[isActiveKey] = true
        }
    }

    override suspend fun setCurrentIdentityId(id: String) {
        context.identityDataStore.edit {
            it[identityIdKey] = id
        }
    }
}
