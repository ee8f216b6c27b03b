/*
 * Titled nearby item for optional pollen data, always marked as a section header.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.pollen.PollenBO

class PollenNearbyData(
    title: String,
    val pollen: PollenBO?,
) : NearbyData(
    title = title,
    isSectionHeader = true,
)
