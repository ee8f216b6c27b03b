package no.yr.feature.webcams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yrcommon.repository.nearby.WebcamRepository

class WebcamsViewModel @Inject constructor(
    repository: WebcamRepository,
) : ViewModel() {
    /**
     * Upstream stays collected 5 s after the last subscriber leaves, so rotation doesn't restart
     * it; NoWebcams shows until the first emission.
     */
    val webcamFlow: StateFlow<WebcamsBO> =
        repository.locationWebcams.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            WebcamsBO.NoWebcams
        )
}
