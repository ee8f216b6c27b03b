/*
 * Declares one Preferences DataStore backed by the file "user_info_store", which
 * UserInfoStorageImpl reaches through any Context.
 */
@file:JvmName("UserInfoStorageKt")

package no.renrolor.innlogging.library.storage.userinfo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupt file is replaced with empty preferences, so getUserInfo then finds no id and returns
 * null.
 */
internal val Context.userInfoDataStore:
        DataStore<Preferences> by preferencesDataStore(
    name = "user_info_store",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() })
