/*
 * Derives the promo state by recomputing on every emission of the shown flag or the notification
 * settings. When featureFlag.isEmpty() is false the result is always NoneState. With no morning
 * locations, the promo shows only until it has been marked shown. When morning locations exist,
 * the flag is written before NoneState is returned, and that write makes the combine run again
 * with the flag true.
 */
package app.promotion.state

import app.promotion.data.PromotionDataSource
import app.settings2.SettingsDataSource
import featureflag.FeatureFlagStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AuroraPushPromoRepository(
    settingsDataSource: SettingsDataSource,
    private val promotionDataSource: PromotionDataSource,
    private val featureFlag: FeatureFlagStore
) {

    private val auroraPushPromoFlow: Flow<AuroraPushPromoState> =
        combine(promotionDataSource.hasShownFlow, settingsDataSource.notificationFlow) { isPromoShown, state ->
            if (!featureFlag.isEmpty()) {
                AuroraPushPromoState.NoneState
            } else if (state.morningLocations.isEmpty()) {
                if (isPromoShown) {
                    AuroraPushPromoState.NoneState
                } else {
                    AuroraPushPromoState.ShowState
                }
            } else {
                // This write makes hasShownFlow emit true, so combine runs once more. Either way
                // the output stays NoneState.
                promotionDataSource.setHasShownAuroraPushPromo()
                AuroraPushPromoState.NoneState
            }
        }

    /**
     * Writes the shown flag as true and returns the updated preferences.
     */
    suspend fun getPromotionSettings() = promotionDataSource.setHasShownAuroraPushPromo()

    fun getAuroraPushPromoFlow(): Flow<AuroraPushPromoState> = auroraPushPromoFlow

}
