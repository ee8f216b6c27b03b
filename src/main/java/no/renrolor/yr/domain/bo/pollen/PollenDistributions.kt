/*
 * Holds at most one distribution per level, and any level left unset is null.
 */
package no.renrolor.yr.domain.bo.pollen

data class PollenDistributions(
    val low: PollenDistribution? = null,
    val moderate: PollenDistribution? = null,
    val severe: PollenDistribution? = null,
    val extreme: PollenDistribution? = null
)
