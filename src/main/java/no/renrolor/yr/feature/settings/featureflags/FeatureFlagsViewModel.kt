/*
 * Exposes the repository's flag list unchanged and forwards each intent to the repository on
 * viewModelScope.
 */
package no.renrolor.yr.feature.settings.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.featureflags.FeatureFlagBO
import no.renrolor.yr.domain.bo.featureflags.FeatureFlagIntent

class FeatureFlagsViewModel @Inject constructor(
    private val repository: FeatureFlagsRepository,
) : ViewModel() {

    val featureFlagsFlow: StateFlow<List<FeatureFlagBO>> = repository.featureFlagsFlow

    fun intent(intent: FeatureFlagIntent) {
        // Each intent gets its own coroutine, cancelled when the ViewModel is cleared; concurrent
        // intents aren't queued.
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}
