/*
 * Persists the most recent GeoState.GeoFix as four Preferences entries and reads it back as a
 * Flow. saveGeoLocation writes latitude, longitude, accuracy and time in one edit.
 * getLatestGeoLocation wraps the store's data in LatestLocationFlow, whose collector rebuilds a
 * GeoFix from each Preferences snapshot. Both methods obtain the store through
 * Context.getLatestDataStore, so reads observe the writes made here.
 */
package geolocation2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.location.GeoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatestGeoLocationDataSource(private val context: Context) {

    fun getLatestGeoLocation(): Flow<GeoState.GeoFix?> {
        val store = context.getLatestDataStore()
        return LatestLocationFlow(store.data)
    }

    suspend fun saveGeoLocation(location: GeoState.GeoFix) {
        val store = context.getLatestDataStore()
        // edit applies all four keys in one transaction, so a collector never sees a snapshot
        // where only some of them are updated.
        store.edit { preferences ->
            preferences[LocationKeys.latitudeKey] = location.latitude
            preferences[LocationKeys.longitudeKey] = location.longitude
            preferences[LocationKeys.accuracyKey] = location.accuracy
            preferences[LocationKeys.timeKey] = location.timeInMs
        }
    }

    class LatestLocationFlow(private val upstream: Flow<Preferences>) : Flow<GeoState.GeoFix?> {
        override suspend fun collect(collector: FlowCollector<GeoState.GeoFix?>) {
            upstream.collect(LatestLocationFlowCollector(collector))
        }

        class LatestLocationFlowCollector(private val collector: FlowCollector<GeoState.GeoFix?>) : FlowCollector<Preferences> {
            /**
             * Each snapshot the store emits produces exactly one emission here, either a GeoFix or
             * null.
             */
            override suspend fun emit(value: Preferences) {
                val latitude = value[LocationKeys.latitudeKey]
                val longitude = value[LocationKeys.longitudeKey]
                val accuracy = value[LocationKeys.accuracyKey]
                val time = value[LocationKeys.timeKey]
                
                // Only a fully stored location is emitted; otherwise null.
                val latestLatitude = if (latitude != null &&
                    longitude != null &&
                    accuracy != null &&
                    time != null) {
                    GeoState.GeoFix(
                        longitude = longitude,
                        latitude = latitude,
                        accuracy = accuracy,
                        timeInMs = time
                    )
                } else null
                
                // A store that has never been saved to emits null here, because saveGeoLocation
                // always writes all four keys together.
                collector.emit(latestLatitude)
            }
        }
    }

    /**
     * These key names are the persisted format; renaming one makes earlier saves read as absent,
     * so the flow would emit null.
     */
    private object LocationKeys {
        val latitudeKey = doublePreferencesKey("latitude")
        val longitudeKey = doublePreferencesKey("longitude")
        val accuracyKey = floatPreferencesKey("accuracy")
        val timeKey = longPreferencesKey("time_in_ms")
    }

}
