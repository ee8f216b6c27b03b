package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value, false, then returns without emitting more.
 */
internal class LocationTideEmitter {
    // Emits the initial flag value before any updates arrive.
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
