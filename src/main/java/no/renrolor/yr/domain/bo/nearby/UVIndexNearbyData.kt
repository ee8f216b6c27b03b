/*
 * Titled section-header nearby item carrying optional UV index data.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO

class UVIndexNearbyData(
    title: String,
    val uvIndex: UVIndexBO?,
) : NearbyData(
    title = title,
    isSectionHeader = true,
)
