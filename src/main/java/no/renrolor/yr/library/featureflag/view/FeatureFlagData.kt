/*
 * Holds one flag row's key, its useFirebase choice and its local value.
 */
package no.renrolor.yr.library.featureflag.view

data class FeatureFlagData(
    val key: String,
    val useFirebase: Boolean,
    val localValue: Boolean
)
