/*
 * Emits one false; UvStateFlatMapLatest uses it to seed the refresh flow.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector

internal class UvIndexInitialEmitter {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) = collector.emit(false)
}
