/*
 * Nearby item holding optional air pollution data; a null title becomes empty.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.airpollution.PollutionBO

class AirPollutionNearbyData(
    title: String? = null,
    val airPollution: PollutionBO?,
) : NearbyData(
    title = title.orEmpty(),
)
