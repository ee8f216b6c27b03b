/*
 * Exposes the repository's flag state flow unchanged and applies each UI intent in a
 * viewModelScope coroutine, because applyIntent suspends.
 */
package featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import featureflag.FeatureFlagSource
import kotlinx.coroutines.launch

class FeatureFlagsViewModel(
    private val repository: FeatureFlagsRepository,
) : ViewModel() {
    val flags = repository.flags

    fun intent(intent: FeatureFlagSource) {
        viewModelScope.launch {
            repository.applyIntent(intent)
        }
    }
}
