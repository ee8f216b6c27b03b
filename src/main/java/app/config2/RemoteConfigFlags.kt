/*
 * Serves feature flags from Firebase Remote Config, with local boolean overrides kept in private
 * shared preferences. Construction initializes Firebase, sets an hourly minimum fetch interval and
 * bundled XML defaults, then starts an asynchronous fetch-and-activate whose completion is only
 * logged. Flag lookups go through resolveFlag. A stored override is used first. Otherwise the
 * remote string is read: if it parses as a number, it acts as a minimum app version code, else the
 * remote boolean is returned. Overrides are written synchronously with commit under prefixed keys.
 */
package app.config2

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.core.content.pm.PackageInfoCompat
import featureflag.FeatureFlagStore
import logging.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import no.renrolor.yr.R

class RemoteConfigFlags(
    private val application: Application
) : FeatureFlagStore {

    private val overrides = application.getSharedPreferences("REMOTE_CONFIG", Context.MODE_PRIVATE)
    private val remoteConfig: FirebaseRemoteConfig


    init {
        FirebaseApp.initializeApp(application)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            // Refresh the value at most once per hour.
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Until this fetch completes and activates, lookups see previously activated values or the
        // XML defaults.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> onConfigFetched(task) }
    }

    private fun onConfigFetched(task: Task<*>) {
        Logger.log("Fetched firebase remote config")
    }

    /**
     * Prefixed keys are shared by setBoolean, remove, getBoolean and resolveFlag, so all of them
     * address the same override entry.
     */
    private fun overrideKey(key: String) = "config_override_$key"

    private fun appVersionCode(): Long {
        return PackageInfoCompat.getLongVersionCode(application.packageManager.getPackageInfo(application.packageName, 0))
    }

    // A local override wins; a numeric remote value is the minimum app version; otherwise the remote boolean is used.
    private fun resolveFlag(key: String): Boolean {
        val value = if (getBoolean(key)) {
            Logger.log("Using local override for $key")
            overrides.getBoolean(overrideKey(key), false)
        } else {
            val remoteValue = remoteConfig.getString(key)
            val versionNumber = remoteValue.toLongOrNull()
            if (versionNumber != null) {
                Logger.log("Using remote config version number check for $key")
                val appVersionCode = appVersionCode()

                // Example: a remote value of "420" gives true for version code 431 and false for
                // 415.
                appVersionCode >= versionNumber
            } else {
                Logger.log("Using remote config for $key")
                remoteConfig.getBoolean(key)
            }
        }
        Logger.log("Feature flag: $key, value: $value")
        return value
    }

    override fun setBoolean(key: String, value: Boolean) {
        overrides.edit().putBoolean(overrideKey(key), value).commit()
    }

    override fun remove(key: String) {
        overrides.edit().remove(overrideKey(key)).commit()
    }

    /**
     * Reports only whether an override is stored for the key, not its value; resolveFlag uses this
     * to decide whether to read the override.
     */
    override fun getBoolean(key: String): Boolean {
        return overrides.contains(overrideKey(key))
    }

    override fun isEmpty(): Boolean {
        return resolveFlag("android_enable_aurora_promotion")
    }

    override fun contains(key: String): Boolean {
        return resolveFlag(key)
    }
}
