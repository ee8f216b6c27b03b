/*
 * Exposes the repository's version result to the UI as a StateFlow that starts as Loading until
 * the repository's flow emits.
 */
package no.renrolor.yr.version

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.version.VersionResultBO
import no.renrolor.yrcommon.repository.version.VersionRepository

class VersionViewModel
    @Inject
    constructor(
        versionRepository: VersionRepository,
    ) : ViewModel() {
        // WhileSubscribed(5_000) keeps collecting the repository for five seconds after the last
        // subscriber leaves, so a quick resubscribe reuses the running collection instead of
        // restarting it.
        val versionResult: StateFlow<VersionResultBO> =
            versionRepository.versionResultFlow
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(5_000),
                    initialValue = VersionResultBO.Loading,
                )
    }
