/*
 * Lazy list item that draws the UV section header. It uses the title held by nearbyData.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.nearby.NearbyData

internal class NearbyUvHeader(private val nearbyData: NearbyData) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        SectionHeader(title = nearbyData.title)
    }
}
