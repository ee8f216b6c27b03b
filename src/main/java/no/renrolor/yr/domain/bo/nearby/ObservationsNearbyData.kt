/*
 * Nearby item for optional observations, always flagged as a section header with the given title.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.observation.ObservationBOModel

class ObservationsNearbyData(
    title: String,
    val observations: ObservationBOModel?,
) : NearbyData(
    title = title,
    isSectionHeader = true,
)
