package featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import featureflag.FeatureFlagIntent
import kotlinx.coroutines.launch

class FeatureFlagsViewModel(
    private val repository: FeatureFlagsRepository,
) : ViewModel() {
    val flags = repository.flags

    fun intent(intent: FeatureFlagIntent) {
        // Launched in viewModelScope, so an unfinished update is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            repository.applyIntent(intent)
        }
    }
}
