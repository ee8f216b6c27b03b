package repository.nearby

import kotlinx.coroutines.flow.FlowCollector

/** Emits the initial `false` value before the observations flow starts. */
internal object ObservationsInitialEmitter {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Emits exactly one false, then returns once the collector has accepted it.
        collector.emit(false)
    }
}
