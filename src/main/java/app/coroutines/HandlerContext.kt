/*
 * Turns an Android Handler into a coroutine dispatcher. Work is posted to the handler's thread,
 * and delays go through postDelayed.
 */
package app.coroutines

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Dispatches onto the handler's thread. The immediate variant runs in place when already on it.
 */
class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean,
) : MainDispatcher() {

    /**
     * The public constructor always builds the posting variant. The immediate variant can only be
     * reached through the immediate property.
     */
    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    /**
     * The immediate variant's own immediate is itself, so repeated calls never create further
     * instances.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, name, true)

    /**
     * The posting variant always dispatches. The immediate one dispatches only when the calling
     * thread's looper differs from the handler's.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        // Removing the runnable on cancellation stops a cancelled delay from later resuming its
        // continuation.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString(): String = name ?: handler.toString()
}
