/*
 * Renders LocationInfoView with a fixed LocationInfoBO, so each field arrives as an already
 * formatted string.
 */
package no.renrolor.yr.compose

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.topbar.LocationInfoBO

@Composable
fun LocationInfoViewSample() {
    LocationInfoView(
        LocationInfoBO(
            name = "Yr.no",
            region = "Annen kulturdetalj i Bodø kommune",
            subRegion = "Nordland, Norge",
            elevation = "5 moh",
            coordinates = "67,2827, 14,3776"
        )
    )
}
