/*
 * Flag origin cases, each pairing a key with a checked boolean.
 */
package featureflag

sealed interface FeatureFlagSource {
    data class FirebaseLocal(val key: String, val checked: Boolean) : FeatureFlagSource
    data class FirebaseChecked(val key: String, val checked: Boolean) : FeatureFlagSource
}
