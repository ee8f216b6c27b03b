package events

import input.CacheEntry
import output.OutputEvent

class EventConverter {

    /**
     * Never returns normally, so callers never receive a list.
     */
    fun convert(event: CacheEntry): List<OutputEvent> {
        // Not implemented: every call fails with a NullPointerException.
        throw NullPointerException()
    }
}
