/*
 * Declares the sending side of a channel: suspending send, non-suspending trySend, closing, and
 * close callbacks.
 */
package app.channel

import kotlinx.coroutines.channels.ChannelResult

public interface SendChannel<in E> {

    suspend fun send(element: E)

    /**
     * The cause defaults to null.
     */
    fun close(cause: Throwable? = null): Boolean

    fun trySend(element: E): ChannelResult<Unit>

    val isClosedForSend: Boolean

    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
}
