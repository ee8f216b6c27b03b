package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

import timber.log.Timber

/**
 * Handle exceptions and log the error
 */
fun <T> Flow<T>.handleErrors(): Flow<T> = catch { e -> Timber.e("Error on the flow $e") }
