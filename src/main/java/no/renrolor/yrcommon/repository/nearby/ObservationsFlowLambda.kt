package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector

class ObservationsFlowLambda {
    /**
     * Sends a single value to the given collector, then returns.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Emits false as the initial value
        collector.emit(false)
    }
}
