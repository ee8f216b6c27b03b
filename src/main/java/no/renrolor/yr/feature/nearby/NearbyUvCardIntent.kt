/*
 * Click handler for the UV card. It sets showBottomSheet to true, then sends a show-modal intent
 * built from this section's nearbyData.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.runtime.MutableState
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent

internal class NearbyUvCardIntent(
    private val intent: (NearbyIntent) -> Unit,
    private val nearbyData: NearbyData,
    private val showBottomSheet: MutableState<Boolean>,
) : (NearbyIntent.NearbyShowModal) -> Unit {
    override fun invoke(it: NearbyIntent.NearbyShowModal) {
        showBottomSheet.value = true
        // The event received from UVCard is replaced by one carrying nearbyData.
        intent(NearbyIntent.NearbyShowModal(nearbyData))
    }
}
