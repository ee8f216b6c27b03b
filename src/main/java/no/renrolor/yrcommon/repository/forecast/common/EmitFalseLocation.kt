/*
 * Sends exactly one false value to the receiving Boolean collector.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitFalseLocation() { emit(false) }
