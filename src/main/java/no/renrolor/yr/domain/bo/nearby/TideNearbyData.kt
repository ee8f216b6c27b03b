/*
 * Titled section-header nearby item for optional tide data that also implements
 * java.io.Serializable.
 */
package no.renrolor.yr.domain.bo.nearby

import java.io.Serializable

import no.renrolor.yr.domain.bo.tide.TideBOModel

class TideNearbyData(
    title: String,
    val tide: TideBOModel?,
) : NearbyData(
    title = title,
    isSectionHeader = true,
), Serializable
