package app.channel

import df.CoroutineContext
import ki.m0_2

/**
 * Coroutine that owns a channel: it closes the channel when it completes
 * and closes it with the cause when it is cancelled.
 */
private class ChannelActor<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>,
) : AbstractChannelActor<E>(parentContext, channel, true, true),
    ChannelHandle<E> {

    override fun c(): Boolean = super.c()

    override fun onValueReady(value: Unit) {
        innerChannel().close()
    }

    override fun onCancelled(cause: Throwable?, handled: Boolean) {
        // If the channel was already closed and the cause is not handled, the cause and context go
        // to m0_2.a.
        if (!innerChannel().close(cause) && !handled)
            m0_2.a(context, cause)
    }
}
