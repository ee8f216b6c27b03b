/*
 * Actions on a feature flag found by its key, each carrying the new checked state of a toggle.
 */
package no.renrolor.yr.domain.bo.featureflags

sealed interface FeatureFlagIntent {
    data class FirebaseChecked(val key: String, val checked: Boolean) : FeatureFlagIntent
    data class FirebaseLocal(val key: String, val checked: Boolean): FeatureFlagIntent
}
