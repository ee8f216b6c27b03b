package app.channel

import ki.g3_2
import ki.p_2
import pi.a0_2

// Waiter that forwards segment registration to the suspended continuation.
private class ContinuationWaiter<E>(
    val continuation: p_2<ChannelResult<E>>,
) : g3_2 {
    /**
     * Registration is handed straight to the continuation; this wrapper keeps no state of its own.
     */
    override fun b(segment: a0_2<*>, index: Int): Unit = continuation.b(segment, index)
}
