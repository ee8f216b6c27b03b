/*
 * Answers feature-flag queries by combining local overrides, kept in a private SharedPreferences
 * file, with Firebase Remote Config. The constructor initialises Firebase, sets a one-hour minimum
 * fetch interval, registers the XML defaults and starts an asynchronous fetch-and-activate. Reads
 * made before that fetch finishes see the previously activated values or the defaults. Every query
 * goes through getBooleanOrCheckMinimumAppVersion, whether it comes by key through isEnabled or
 * through the named getters. There, an override wins; otherwise a numeric remote value is compared
 * with the installed version code, and otherwise the remote boolean is used.
 */
package no.renrolor.yr.library.featureflag

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo

import androidx.core.content.pm.PackageInfoCompat

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import timber.log.Timber

class FeatureFlagImpl(private val application: Application) : FeatureFlag {
    /**
     * A flag counts as overridden when its prefixed key is present in this file. The stored
     * boolean is then its value.
     */
    private val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("REMOTE_CONFIG", Context.MODE_PRIVATE)
    private val firebaseRemoteConfig: FirebaseRemoteConfig

    init {
        FirebaseApp.initializeApp(application)
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // 60L * 60 is 3600 seconds, so a fetch within an hour of the last one is served from the
        // cached config instead of the network.
        val configSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60L * 60).build()
        firebaseRemoteConfig.run {
            setConfigSettingsAsync(configSettings)
            // The XML defaults give getString and getBoolean a value for keys that the service has
            // not delivered.
            setDefaultsAsync(R.xml.remote_config_defaults)
            // The listener only logs. No caller is told when fresh values become active.
            fetchAndActivate().addOnCompleteListener {
                Timber.d("Fetched firebase remote config")
            }
        }
    }

    // Supports remote config boolean or number value. If the value is a boolean it will return that value,
    // but if the value is a number it will use it as a minimum version number and return true
    // if the active versionCode is greater than or equal the number, or false if not.
    private fun getBooleanOrCheckMinimumAppVersion(key: String): Boolean {
        val result: Boolean
        // The override is checked first, so a local value beats both remote branches.
        if (isConfigOverridden(key)) {
            Timber.d("Using local override for $key")
            result = sharedPreferences.getBoolean(createSharedPreferenceKey(key), false)
        } else {
            val value = firebaseRemoteConfig.getString(key)
            // For example, a remote value of "1234" parses to 1234, and the flag is true only when
            // the installed version code is 1234 or higher. A value of "true" does not parse and
            // falls through to getBoolean.
            val versionCode = value.toLongOrNull()
            if (versionCode != null) {
                Timber.d("Using remote config version number check for $key")
                result = getAppVersionCode() >= versionCode
            } else {
                Timber.d("Using remote config for $key")
                result = firebaseRemoteConfig.getBoolean(key)
            }
        }
        Timber.d("Feature flag: $key, value: $result")
        return result
    }

    override fun isEnabled(key: String): Boolean {
        return getBooleanOrCheckMinimumAppVersion(key)
    }

    override fun isConfigOverridden(key: String): Boolean {
        return sharedPreferences.contains(createSharedPreferenceKey(key))
    }

    /**
     * Each named getter fixes one remote key but resolves it exactly like isEnabled, so local
     * overrides apply to these getters too.
     */
    override fun isNewExtremeWarning(): Boolean {
        return getBooleanOrCheckMinimumAppVersion("android_is_new_extreme")
    }

    override fun isBannerEnabled(): Boolean {
        return getBooleanOrCheckMinimumAppVersion("android_enable_banner")
    }

    override fun isNewWeatherNotifications(): Boolean {
        return getBooleanOrCheckMinimumAppVersion("android_is_new_weather_notifications")
    }

    override fun isPromotionEnabled(): Boolean {
        return getBooleanOrCheckMinimumAppVersion("android_enable_promobanner")
    }

    override fun isThunderPromoEnabler(): Boolean {
        return getBooleanOrCheckMinimumAppVersion("android_enable_thunder_promo")
    }

    override fun isMapEnabled(): Boolean {
        return getBooleanOrCheckMinimumAppVersion("android_enable_map")
    }

    override fun isNewPushMessaging(): Boolean {
        return getBooleanOrCheckMinimumAppVersion("android_is_new_push_messaging")
    }

    override fun removeConfigOverride(key: String) {
        // commit writes synchronously before returning.
        sharedPreferences.edit().remove(createSharedPreferenceKey(key)).commit()
    }

    override fun setConfigOverride(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(createSharedPreferenceKey(key), value).commit()
    }

    /**
     * For example, "android_enable_map" is stored as "config_override_android_enable_map".
     */
    private fun createSharedPreferenceKey(key: String) = "config_override_$key"

    /**
     * Returns the version code as a Long, so it compares directly with the remote value parsed by
     * toLongOrNull.
     */
    private fun getAppVersionCode(): Long {
        val packageInfo: PackageInfo?
        packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        val appVersionCode: Long = PackageInfoCompat.getLongVersionCode(packageInfo!!)
        return appVersionCode
    }
}
