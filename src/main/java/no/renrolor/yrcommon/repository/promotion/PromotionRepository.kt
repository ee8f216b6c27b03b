/*
 * Exposes the data source's show-promotion stream mapped into PromotionBO, and turns promotion
 * intents into data-source writes; only closing changes anything.
 */
package no.renrolor.yrcommon.repository.promotion

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.bo.promotion.PromotionBO
import no.renrolor.yr.domain.bo.promotion.PromotionIntent
import no.renrolor.yrcommon.datasource.promotion.PromotionDataSource
import no.renrolor.yrcommon.mapper.promotion.PromotionMapper
import timber.log.Timber

class PromotionRepository @Inject constructor(
    private val dataSource: PromotionDataSource,
    private val mapper: PromotionMapper
) {

    /**
     * Each value from the data source flow passes through mapper.map before collectors see it.
     */
    val promotionFlow: Flow<PromotionBO> = dataSource.getShowPromotionFlow().map { mapper.map(it) }

    suspend fun intent(intent: PromotionIntent) {
        when (intent) {
            is PromotionIntent.ShowPromotionIntent -> {
                // Show intents are only logged, so no state changes.
                Timber.d("Not supported here until navigation has been refactored")
            }
            is PromotionIntent.ClosePromotionIntent -> {
                dataSource.setShowPromotion(false)
            }
        }
    }
}
