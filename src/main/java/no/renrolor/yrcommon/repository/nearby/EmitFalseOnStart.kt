package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector

// Initial refresh value emitted before the refresh flow produces anything.
internal suspend fun FlowCollector<Boolean>.emitFalseOnStart() {
    // False means the first fetch does not fall back to stale data on error.
    emit(false)
}
