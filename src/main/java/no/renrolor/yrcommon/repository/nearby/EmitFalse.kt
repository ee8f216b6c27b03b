/*
 * Emits a single false value into the receiving Boolean collector.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantSuspendModifier")
private suspend fun FlowCollector<Boolean>.emitFalse() {
    emit(false)
}
