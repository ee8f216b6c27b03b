package no.renrolor.yr.feature.nearby.webcams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yrcommon.repository.nearby.WebcamRepository

@HiltViewModel
class WebcamsViewModel
    @Inject
    constructor(
        webcamRepository: WebcamRepository,
    ) : ViewModel() {
        // Until the repository emits, collectors get Loading. WhileSubscribed(5000) keeps the
        // upstream running for five seconds after the last collector leaves, so a brief
        // resubscribe does not restart it.
        val webcamFlow: StateFlow<WebcamsBO> =
            webcamRepository.getLocationWebcams().stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = WebcamsBO.Loading,
            )
    }
