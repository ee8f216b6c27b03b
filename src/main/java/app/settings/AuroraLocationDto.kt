/*
 * Serializable record holding one location id for aurora settings.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import location.LocationId

@Serializable
@SerialName("no.renrolor.yr.domain.bo.setting.AuroraLocationDto")
data class AuroraLocationDto(
    val locationId: LocationId,
) {
    companion object
}
