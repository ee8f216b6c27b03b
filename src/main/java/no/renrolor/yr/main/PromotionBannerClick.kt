/*
 * Click handler for the promotion banner, used as a plain function of PromotionIntent.
 */
package no.renrolor.yr.main

import androidx.navigation.NavHostController
import no.renrolor.yr.domain.bo.promotion.PromotionIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel

class PromotionBannerClick(
    private val viewModel: PromotionBannerViewModel,
    private val navController: NavHostController,
) : (PromotionIntent) -> Unit {
    override fun invoke(intent: PromotionIntent) {
        // The promotion links to the map tab; following it also closes the banner.
        if (intent is PromotionIntent.ShowPromotionIntent) {
            navController.navigate(Screens.Main.YrMainScreen.Map("0").route)
        }
        // This runs for every intent, so ClosePromotionIntent is sent even when no navigation
        // happened.
        viewModel.intent(PromotionIntent.ClosePromotionIntent)
    }
}
