/*
 * A feature flag found by its key, set to use either Firebase or its local boolean.
 */
package no.renrolor.yr.domain.bo.featureflags

data class FeatureFlagBO(
    val key: String,
    val useFirebase: Boolean,
    val localValue: Boolean
)
