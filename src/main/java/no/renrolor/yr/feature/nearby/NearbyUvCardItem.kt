package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.feature.nearby.cards.UVCard

/**
 * Lazy list item for the UV card. Taps on the card go through NearbyUvCardIntent, which opens the
 * shared bottom sheet.
 */
internal class NearbyUvCardItem(
    private val uv: UVIndexBO,
    private val intent: (NearbyIntent) -> Unit,
    private val nearbyData: NearbyData,
    private val showBottomSheet: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // A new handler is built on every recomposition.
        UVCard(uv = uv, intent = NearbyUvCardIntent(intent, nearbyData, showBottomSheet))
    }
}
