/*
 * Chooses the promotion state from one flag. false gives NoPromotion, and true gives PromotionData
 * carrying the fixed show and close intents.
 */
package no.renrolor.yrcommon.mapper.promotion

import javax.inject.Inject

import no.renrolor.yr.domain.bo.promotion.PromotionBO
import no.renrolor.yr.domain.bo.promotion.PromotionIntent

class PromotionMapper @Inject constructor(

) {
    fun map(
        showPromotion: Boolean,
    ): PromotionBO {
        return if (!showPromotion) {
            PromotionBO.NoPromotion
        } else {
            PromotionBO.PromotionData(
                showIntent = PromotionIntent.ShowPromotionIntent,
                closeIntent = PromotionIntent.ClosePromotionIntent,
            )
        }
    }
}
