/*
 * Declares the receiving side of a channel: suspending receive and receiveCatching, a
 * non-suspending pollValue, cancellation with an optional cause, and a select clause.
 */
package app.channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.selects.SelectClause1 as g_2

public interface ReceiveChannel<out E> {
    operator fun iterator(): ChannelIterator<E>

    suspend fun receive(): E

    suspend fun receiveCatching(): ChannelResult<E>

    fun pollValue(): Any?

    fun cancel(cause: CancellationException?)

    /**
     * The select clause yields a ChannelResult rather than a bare element.
     */
    val onReceiveClause: g_2<ChannelResult<E>>
}
