/*
 * Says which topic's extra-info modal to show; only the UV case carries a link.
 */
package no.renrolor.yr.domain.bo.nearby

sealed interface NearbyModalInfo {
    data class UV(
        val uvLink: String,
    ) : NearbyModalInfo

    data object Pollen : NearbyModalInfo
    data object Tide : NearbyModalInfo
    data object Aurora : NearbyModalInfo
    data object AirPollution : NearbyModalInfo

}
