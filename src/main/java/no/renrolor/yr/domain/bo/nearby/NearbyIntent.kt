/*
 * User actions on the nearby screen: opening an item's modal, asking for more info, refreshing, or
 * scrolling back to the top.
 */
package no.renrolor.yr.domain.bo.nearby

sealed interface NearbyIntent {
    data class NearbyShowModal(
        val nearbyData: NearbyData,
    ) : NearbyIntent

    data class MoreInfoClick(
        val info: NearbyModalInfo,
    ) : NearbyIntent
    data object NearbyRefresh : NearbyIntent
    data object ScrolledToTop : NearbyIntent
}
