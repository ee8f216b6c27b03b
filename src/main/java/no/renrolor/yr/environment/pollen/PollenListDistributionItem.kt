/*
 * List entry carrying one pollen type; null stands for no pollen expected.
 */
package no.renrolor.yr.environment.pollen

import no.renrolor.yr.domain.bo.pollen.PollenType

data class PollenListDistributionItem(val pollenDistribution : PollenType? = null) : PollenListItem()
