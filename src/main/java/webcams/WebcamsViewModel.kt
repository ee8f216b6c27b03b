package webcams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.analytics.events.UiEvent
import app.webcams.WebcamState as WebcamsBO
import no.renrolor.analytics.AnalyticsService
import repository.nearby.WebcamRepository

class WebcamsViewModel @Inject constructor(
    repository: WebcamRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Upstream stays collected 5 s after the last subscriber leaves, so rotation doesn't restart
     * it; Loading shows until the first emission.
     */
    val webcamFlow: StateFlow<WebcamsBO> =
        repository.locationWebcams.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            WebcamsBO.LoadingState
        )

    /**
     * The webcams screen counts as the other-conditions webcam modal, under the "webcam" label the
     * earlier analytics used for it.
     */
    fun trackWebcamsOpen() {
        analyticsService.track(UiEvent.OtherConditionsModalOpened("webcam"))
    }
}
