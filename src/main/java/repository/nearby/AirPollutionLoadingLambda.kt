package repository.nearby

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `false` as the first value for the air pollution flow.
 */
internal class AirPollutionLoadingLambda {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Emits exactly one value, false, then returns; emits nothing else.
        collector.emit(false)
    }
}
