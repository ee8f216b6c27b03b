/*
 * Base for nearby items; subclasses pass a title and say whether the item heads a section.
 */
package no.renrolor.yr.domain.bo.nearby

open class NearbyData(
    val title: String = "",
    val isSectionHeader: Boolean = false,
)
