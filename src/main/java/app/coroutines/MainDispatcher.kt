/*
 * Common base for main dispatchers that combines the main-dispatcher contract with delayed
 * execution.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : MainCoroutineDispatcher(), Delay {
    
    /**
     * Uses Delay's default timeout handling unchanged.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        super.invokeOnTimeout(timeMillis, block, context)
    
    /**
     * Narrowed so that immediate yields a MainDispatcher.
     */
    abstract override val immediate: MainDispatcher
}
