/*
 * Groups pollen distributions by severity level; any level missing from the data stays null.
 */
package no.renrolor.yr.domain.dto

data class PollenDistributionsWrapperDto(
        val low: PollenDistributionDto? = null,
        val moderate: PollenDistributionDto? = null,
        val severe: PollenDistributionDto? = null,
        val extreme: PollenDistributionDto? = null
)
