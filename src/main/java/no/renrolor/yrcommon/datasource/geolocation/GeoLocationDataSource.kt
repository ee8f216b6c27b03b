/*
 * Keeps a single on/off geolocation setting in a Preferences DataStore and exposes it as a Flow
 * that updates whenever the stored value changes.
 */
package no.renrolor.yrcommon.datasource.geolocation

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class GeoLocationDataSource @Inject constructor(context: Context) {
    /**
     * The delegate creates a store backed by a file named geolocation_setting, and the constructor
     * reads it once into the dataStore field.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "geolocation_setting")

    private val dataStore: DataStore<Preferences> = context.dataStore

    private val geoLocationEnabledID = booleanPreferencesKey("GEOLOCATION_ENABLED")

    /**
     * Emits false while the key has never been written, and emits again on every change to the
     * store.
     */
    val geoLocationFlow: Flow<Boolean> = dataStore.data
        .map { it[geoLocationEnabledID] ?: false }

    /**
     * edit writes the value in a transaction, and geoLocationFlow then emits the new value.
     */
    suspend fun enableGeoLocation(enable: Boolean) {
        dataStore.edit { prefs ->
            prefs[geoLocationEnabledID] = enable
        }
    }
}
