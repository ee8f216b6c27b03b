/*
 * Groups the pollen types that share one distribution under that distribution's name.
 */
package no.renrolor.yr.domain.bo.pollen

data class PollenDistribution(
    val pollenTypes: List<PollenType>,
    val distributionName: String
)
