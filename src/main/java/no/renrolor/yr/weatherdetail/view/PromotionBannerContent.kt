/*
 * Renders the themed promotion banner and turns its intents into actions. A close intent goes
 * straight to the promotion view model. A show intent switches to the map tab and then closes the
 * banner.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.runtime.Composable
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.promotion.PromotionBO
import no.renrolor.yr.domain.bo.promotion.PromotionIntent
import no.renrolor.yr.feature.promotionBanner.PromotionBannerView
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
internal fun MainFragment.PromotionBannerContent(promoBanner: PromotionBO) {
    YrComposableTheme {
        PromotionBannerView(promoBanner) {
            when (it) {
                PromotionIntent.ClosePromotionIntent ->
                    promotionViewModel.intent(it)
                is PromotionIntent.ShowPromotionIntent -> {
                    // Promo links to main map
                    showFragment(R.id.tabMap)
                    // Sending the close intent after navigating dismisses the promotion once it
                    // has been followed.
                    promotionViewModel.intent(PromotionIntent.ClosePromotionIntent)
                }
                else -> {}
            }
        }
    }
}
