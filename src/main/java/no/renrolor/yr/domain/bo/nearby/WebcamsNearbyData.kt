/*
 * Titled section-header nearby item carrying optional webcam data.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.webcams.WebcamsBO

class WebcamsNearbyData(
    title: String,
    val webcamsBO: WebcamsBO?,
) : NearbyData(
    title = title,
    isSectionHeader = true,
)
