package no.renrolor.yr.library.featureflag

/**
 * This interface is used to retrieve feature flags from the service and
 * any local overrides.
 *
 * Basic usage
 *
 * if (featureFlag.isEnabled(ENABLE_MY_FEATURE)) doMyFeature()
 *
 * Local overrides
 * Overrides can be set and removed during development
 * setConfigOverride(ENABLE_MY_FEATURE, enabled)
 * removeConfigOverride(ENABLE_MY_FEATURE)
 */
interface FeatureFlag {
    /**
     * Retrieve the value of the flag from the Firebase Remote Config service
     * or any local overrides.
     *
     * @param key the feature flag to fetch
     * @return if the flag is enabled or disabled
     */
    fun isEnabled(key: String): Boolean

    /**
     * Check if the feature flag has a value overridden
     *
     * @param key the feature flag name
     * @return true if it has a local override, false otherwise
     */
    fun isConfigOverridden(key: String): Boolean

    /** Check feature flag directly in code */
    fun isNewExtremeWarning(): Boolean
    /**
     * Each of these reads one fixed remote config key and follows the same rules as isEnabled. A
     * local override wins, a numeric remote value is a minimum versionCode, and any other value is
     * read as a boolean.
     */
    fun isBannerEnabled(): Boolean
    fun isNewWeatherNotifications(): Boolean
    fun isPromotionEnabled(): Boolean
    fun isThunderPromoEnabler(): Boolean
    fun isMapEnabled(): Boolean
    fun isNewPushMessaging(): Boolean

    /**
     * Remove a feature flag with a local value
     *
     * @param key the feature flag name
     */
    fun removeConfigOverride(key: String)

    /**
     * Override a feature flag with a local value
     *
     * @param key the feature flag name
     * @param value the feature flag value
     */
    fun setConfigOverride(key: String, value: Boolean)
}
