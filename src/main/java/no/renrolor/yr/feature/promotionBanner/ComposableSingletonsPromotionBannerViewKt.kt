package no.renrolor.yr.feature.promotionBanner

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.promotion.PromotionBO
import no.renrolor.yr.domain.bo.promotion.PromotionIntent

/**
 * Kept in a single object so this composable lambda is created once and the same instance is
 * reused.
 */
object ComposableSingletonsPromotionBannerViewKt {

    // Banner with fixed show and close intents and a no-op intent handler
    internal val `lambda-1`: @Composable () -> Unit = {
        PromotionBannerView(
            PromotionBO.PromotionData(
                PromotionIntent.ShowPromotionIntent,
                PromotionIntent.ClosePromotionIntent
            ),
            {}
        )
    }
}
