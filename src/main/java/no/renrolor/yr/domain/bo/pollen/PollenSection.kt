/*
 * Row kinds for a pollen section: a timestamp header, an empty state, a divider, or one pollen
 * type.
 */
package no.renrolor.yr.domain.bo.pollen

sealed interface PollenSection {
    data class Header(val headerTimestamp: String) : PollenSection

    data object Empty : PollenSection

    data object Divider : PollenSection

    data class DistributionItem(
        val pollen: PollenType
    ) : PollenSection
}
