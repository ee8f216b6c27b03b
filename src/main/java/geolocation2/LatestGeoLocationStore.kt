/*
 * Declares the private latest_geolocation Preferences DataStore and shares it with other files
 * through a public Context extension.
 */
package geolocation2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.latestGeoLocationDataStore by preferencesDataStore("latest_geolocation")


fun Context.getLatestDataStore(): DataStore<Preferences> {
    return latestGeoLocationDataStore
}
