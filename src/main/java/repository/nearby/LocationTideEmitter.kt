/*
 * Emits a single false value into the calling Boolean flow collector.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal suspend fun FlowCollector<Boolean>.LocationTideEmitter() {
    emit(false)
}
