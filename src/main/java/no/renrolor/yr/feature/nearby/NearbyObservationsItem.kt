/*
 * Returns a lazy-list item lambda that draws the given ObservationBOModel through ObservationView,
 * with no click handler or shared state.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.feature.nearby.cards.ObservationView

internal fun nearbyObservationsItem(observations: ObservationBOModel): @Composable LazyItemScope.() -> Unit = {
    ObservationView(observations)
}
