package repository.nearby

import kotlinx.coroutines.flow.FlowCollector

/** Emits the initial `false` value before the celestial events flow starts. */
internal object CelestialInitialEmitter {
    /**
     * Suspends until the collector accepts the value, and emits nothing else.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
