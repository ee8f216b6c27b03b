/*
 * Nearby item for optional aurora data, with an empty title and no section header flag.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.aurora.AuroraBOModel

class AuroraNearbyData(
    val aurora: AuroraBOModel?,
) : NearbyData()
