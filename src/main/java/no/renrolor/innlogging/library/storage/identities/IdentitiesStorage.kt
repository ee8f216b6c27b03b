/*
 * Keeps each user's identity list in a Preferences DataStore as one JSON string keyed by that
 * user's id, with IdentitiesSerializer doing the conversion. Reads and writes derive the key the
 * same way, so each user reads back only the list written under their own id.
 */
package no.renrolor.innlogging.library.storage.identities

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.library.model.IdentityResponse

// Stores the serialized identities per user id; a corrupt store is replaced by empty preferences.
internal class IdentitiesStorage(private val context: Context, private val identitiesSerializer: IdentitiesSerializer) {

    private val Context.identitiesDataStore by preferencesDataStore(
        name = "identities_store",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    suspend fun getIdentities(currentIdentity: UserInfo): List<IdentityResponse> {
        val key = stringPreferencesKey(currentIdentity.userId)
        // first() takes one snapshot of the stored preferences; a missing key or a string that
        // fails to deserialize both end as an empty list.
        val identitiesString = context.identitiesDataStore.data.first()?.get(key)
        return identitiesString?.let { identitiesSerializer.deserialize(it) } ?: emptyList()
    }

    suspend fun setIdentities(currentIdentity: UserInfo, identities: List<IdentityResponse>) {
        val key = stringPreferencesKey(currentIdentity.userId)
        // When serialization returns null the edit is skipped, so any list stored earlier for this
        // user stays unchanged.
        identitiesSerializer.serialize(identities)?.let {
            context.identitiesDataStore.edit { preferences ->
                preferences[key] = it
            }
        }
    }
}
