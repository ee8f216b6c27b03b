/*
 * Returns a lazy-list item lambda that draws WebcamsView for the given webcams data and passes
 * navigationIntent on, so the view sends navigation intents itself.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.nearby.webcams.WebcamsView

internal fun nearbyWebcamsItem(
    webcam: WebcamsBO,
    navigationIntent: (NavigationIntent) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    WebcamsView(webcam, navigationIntent)
}
