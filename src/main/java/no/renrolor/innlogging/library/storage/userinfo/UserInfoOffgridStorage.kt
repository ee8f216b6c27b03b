/*
 * Keeps serialized UserInfo snapshots in a Preferences DataStore, one string entry per user, with
 * each key scoped by the client id. addOffgridUserInfo turns the object into a string with
 * UserInfoSerializer and writes it under clientId plus userId. getOffgridUserinfo rebuilds that
 * key, reads one snapshot of the store and deserializes the entry. Both paths yield nothing
 * instead of throwing when serialization fails or the entry is missing.
 */
package no.renrolor.innlogging.library.storage.userinfo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import no.renrolor.innlogging.core.users.UserInfo

internal class UserInfoOffgridStorage(private val context: Context, private val clientId: String, private val userInfoSerializer: UserInfoSerializer) {
    /**
     * If the backing file cannot be read, the corruption handler replaces it with empty
     * preferences, so lookups return null instead of failing.
     */
    private val Context.userInfoOffgridStore: DataStore<Preferences> by preferencesDataStore(
        "userinfo_offgrid_store",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
    )

    suspend fun addOffgridUserInfo(userInfo: UserInfo) {
        // The key joins the two strings with no separator, so clientId "abc" and userId "42" give
        // "abc42".
        val key = stringPreferencesKey(clientId + userInfo.userId)
        // If serialization returns null, nothing is written and any earlier entry for this key
        // stays.
        val userInfoString = userInfoSerializer.serialize(userInfo) ?: return
        context.userInfoOffgridStore.edit { store ->
            store[key] = userInfoString
        }
    }

    suspend fun getOffgridUserinfo(id: String): UserInfo? {
        val key = stringPreferencesKey(clientId + id)
        // firstOrNull takes only the current snapshot of the data flow and does not keep watching
        // for changes.
        val preferences = context.userInfoOffgridStore.data.firstOrNull()
        val value = preferences?.get(key) ?: return null
        return userInfoSerializer.deserialize(value)
    }
}
