/*
 * Serializable record pairing a location id with an hour, under a fixed serial name independent of
 * this package.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import location.LocationId

@Serializable
@SerialName("no.renrolor.yr.domain.bo.setting.MorningLocationDto")
data class MorningLocationDto(
    val locationId: LocationId,
    val hour: Int,
) {
    companion object
}
