/*
 * Declares a coroutine scope that is also a send channel and exposes its channel.
 */
package app.channel

import kotlinx.coroutines.CoroutineScope

public interface ChannelHandle<in E> : CoroutineScope, SendChannel<E> {

    public val channel: SendChannel<E>
}
