/*
 * Pairs an InvalidStatus with optional data; the private constructor forces use of the state
 * factories, and the status-only form leaves data null.
 */
package no.renrolor.yr.common.livedata

@Deprecated("Old architecture")
class InvalidState<out T> private constructor(val status: InvalidStatus, val data: T?) {

    companion object {
        fun <T> state(status: InvalidStatus, data: T): InvalidState<T> {
            return InvalidState(status, data)
        }

        fun <T> state(status: InvalidStatus): InvalidState<T> {
            return InvalidState(status, null)
        }
    }
}
