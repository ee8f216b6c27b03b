/*
 * Turns the repository's promo flow into UI state and hands dismissal to the repository.
 */
package banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.promotion.state.AuroraPushPromoRepository
import app.promotion.state.AuroraPushPromoState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AuroraPushPromoViewModel(
    private val repository: AuroraPushPromoRepository
): ViewModel() {
    /**
     * WhileSubscribed(5000) keeps the upstream running for 5 s after the last collector leaves, so
     * a quick configuration change does not restart it. NoneState hides the promo until the first
     * emission.
     */
    val uiState: StateFlow<AuroraPushPromoState> = repository.getAuroraPushPromoFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AuroraPushPromoState.NoneState
        )

    fun onDismiss() {
        viewModelScope.launch {
            repository.getPromotionSettings()
        }
    }
}
