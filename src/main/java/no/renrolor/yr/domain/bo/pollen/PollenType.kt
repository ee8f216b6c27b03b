/*
 * Holds a pollen type's string id and name together with its DistributionLevel.
 */
package no.renrolor.yr.domain.bo.pollen

data class PollenType(val id: String, val name: String, val distribution: DistributionLevel)
