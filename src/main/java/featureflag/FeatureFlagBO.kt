/*
 * Feature flag record: key, Firebase-use flag, and local boolean value.
 */
package featureflag

data class FeatureFlagBO(
    val key: String,
    val useFirebase: Boolean,
    val localValue: Boolean,
)
