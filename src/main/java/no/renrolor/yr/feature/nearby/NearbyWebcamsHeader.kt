/*
 * Returns a lazy-list item lambda that draws a SectionHeader whose text is nearbyData.title.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import no.renrolor.yr.domain.bo.nearby.NearbyData

internal fun nearbyWebcamsHeader(nearbyData: NearbyData): @Composable LazyItemScope.() -> Unit = {
    SectionHeader(nearbyData.title)
}
