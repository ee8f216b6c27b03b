/*
 * Collects the fragment's promotion flow and gives each value to a new PromotionBannerCollector,
 * which redraws the Compose view.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.collectLatest

internal class PromotionFlowCollector(private val fragment: MainFragment, private val promotion: ComposeView) {
    suspend fun collect() {
        // collectLatest cancels handling of an older value once a newer one arrives.
        fragment.promotionViewModel.promotionFlow.collectLatest { bo ->
            PromotionBannerCollector(promotion, fragment).collect(bo)
        }
    }
}
