/*
 * Exposes the repository's temperature legends to the UI as a StateFlow tied to the ViewModel's
 * lifetime.
 */
package no.renrolor.yr.feature.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.map.MapTemperatureLegends
import no.renrolor.yrcommon.repository.map.MapBottomSheetRepository

class MapBottomSheetViewModel @Inject constructor(
    mapBottomSheetRepository: MapBottomSheetRepository,
) : ViewModel() {

    /**
     * The flow starts with null until the repository emits. It keeps collecting for 5000 ms after
     * the last subscriber leaves, so a short gap in subscribers does not restart the upstream.
     */
    val temperatureLegends: StateFlow<MapTemperatureLegends?> = mapBottomSheetRepository.temperatureLegends.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        null
    )
}
