/*
 * Named distribution level holding the pollen types that fall under it.
 */
package no.renrolor.yr.domain.dto

data class PollenDistributionDto(
        val pollenTypes: List<PollenTypeDto>,
        val distributionName: String
)
