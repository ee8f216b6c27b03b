package no.renrolor.yrcommon.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import no.renrolor.yr.domain.DataResult

/** Drops the Loading results, so collectors see only successes and failures. */
fun <T> Flow<DataResult<T>>.ignoreLoading(): Flow<DataResult<T>> = filter { it !is DataResult.Loading }
