package repository.nearby

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `false` as the first value for the aurora flow.
 */
internal class AuroraLoadingLambda {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Emits exactly one value, false, then returns; emits nothing else.
        collector.emit(false)
    }
}
