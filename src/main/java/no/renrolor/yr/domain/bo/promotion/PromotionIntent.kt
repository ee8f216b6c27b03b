/*
 * Two singleton data objects, which PromotionBO.PromotionData holds as its show and close intents.
 */
package no.renrolor.yr.domain.bo.promotion

sealed interface PromotionIntent {
    data object ShowPromotionIntent : PromotionIntent
    data object ClosePromotionIntent : PromotionIntent
}
