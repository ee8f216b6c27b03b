package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.feature.nearby.cards.AirPollutionCard

/**
 * Lazy list item for the air pollution card. Taps on the card go through
 * NearbyAirPollutionIntent, which sets showBottomSheet and forwards nearbyData.
 */
internal class NearbyAirPollutionItem(
    private val pollution: PollutionBO,
    private val intent: (NearbyIntent) -> Unit,
    private val nearbyData: NearbyData,
    private val showBottomSheet: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // A new handler is built on every recomposition.
        AirPollutionCard(pollutionBO = pollution, intent = NearbyAirPollutionIntent(intent = intent, nearbyData = nearbyData, showBottomSheet = showBottomSheet))
    }
}
