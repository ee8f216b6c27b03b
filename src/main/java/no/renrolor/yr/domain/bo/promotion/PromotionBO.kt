/*
 * A promotion is either PromotionData, which carries its show and close intents, or the single
 * NoPromotion object.
 */
package no.renrolor.yr.domain.bo.promotion

sealed interface PromotionBO {

    data class PromotionData(
        val showIntent: PromotionIntent.ShowPromotionIntent,
        val closeIntent: PromotionIntent.ClosePromotionIntent
    ) : PromotionBO

    data object NoPromotion : PromotionBO

}
