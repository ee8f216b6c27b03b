/*
 * Renders one promotion value into a Compose view through the fragment's promotion banner
 * composable.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.ui.platform.ComposeView
import no.renrolor.yr.domain.bo.promotion.PromotionBO

internal class PromotionBannerCollector(
    private val promotion: ComposeView,
    private val fragment: MainFragment
) {
    suspend fun collect(bo: PromotionBO?) {
        promotion.setContent {
            // A null promotion sets empty content, which clears any banner drawn before.
            bo?.let { fragment.PromotionBannerContent(it) }
        }
    }
}
