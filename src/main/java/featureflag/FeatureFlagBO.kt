package featureflag

/**
 * One flag entry: the key plus two independent Boolean settings.
 */
internal data class FeatureFlagBO(
    val key: String,
    val useFirebase: Boolean,
    val localValue: Boolean,
)
