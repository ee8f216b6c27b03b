/*
 * Exposes the stored geolocation-enabled flag as a Flow<Boolean> read from the Preferences
 * DataStore file geolocation_setting. EnabledFlow wraps the store's data flow, and
 * EnabledFlowCollector maps each Preferences snapshot to the value under enabledKey.
 */
package geolocation2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GeoLocationDataSource(context: Context) {
    /**
     * Member extension, so context.dataStore below resolves to this delegate for the
     * geolocation_setting file.
     */
    private val Context.dataStore by preferencesDataStore("geolocation_setting")

    private val dataStore: DataStore<Preferences> = context.dataStore

    private val enabledKey = booleanPreferencesKey("GEOLOCATION_ENABLED")

    private val geoLocationEnabled: Flow<Boolean> = EnabledFlow(dataStore.data)

    /**
     * Inner so that the collector can read the enclosing enabledKey; every call to collect starts
     * a fresh collection of the upstream store data.
     */
    inner class EnabledFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(EnabledFlowCollector(collector))
        }

        inner class EnabledFlowCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val settingValue = value[enabledKey]
                // A missing setting counts as disabled.
                collector.emit(settingValue ?: false)
            }
        }
    }
}
