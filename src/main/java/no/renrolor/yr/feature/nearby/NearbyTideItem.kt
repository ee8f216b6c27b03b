/*
 * Returns a lazy-list item lambda that draws a TideCard for the given tide data; clicking the card
 * opens the modal for this section.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.feature.nearby.cards.TideCard

internal fun nearbyTideItem(
    tide: TideBOModel,
    intent: (NearbyIntent) -> Unit,
    nearbyData: NearbyData,
    showBottomSheet: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    TideCard(
        tide,
        {
            // Sets the caller-owned sheet flag first, then sends NearbyShowModal carrying this
            // section's NearbyData.
            showBottomSheet.value = true
            intent(NearbyIntent.NearbyShowModal(nearbyData))
        },
    )
}
