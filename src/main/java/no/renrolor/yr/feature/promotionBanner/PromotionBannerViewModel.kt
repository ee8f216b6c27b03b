/*
 * Supplies the promotion banner's state and passes the user's banner actions on to the promotion
 * repository. The feature flag is read once, when the view model is built, and selects whether the
 * repository's promotions or a constant no-promotion value is shown.
 */
package no.renrolor.yr.feature.promotionBanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.promotion.PromotionBO
import no.renrolor.yr.domain.bo.promotion.PromotionIntent
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yrcommon.repository.promotion.PromotionRepository

class PromotionBannerViewModel @Inject constructor(
    private val repository: PromotionRepository,
    featureFlag: FeatureFlag
) : ViewModel() {

    /**
     * Starts as NoPromotion, and keeps the upstream collected for one second after the last
     * subscriber leaves.
     */
    val promotionFlow: StateFlow<PromotionBO> = if (featureFlag.isThunderPromoEnabler()) {
        repository.promotionFlow
    } else {
        flowOf(PromotionBO.NoPromotion)
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000), PromotionBO.NoPromotion)

    /**
     * The repository call runs without waiting for it to finish, and it is cancelled when the view
     * model is cleared.
     */
    fun intent(intent: PromotionIntent) {
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}
