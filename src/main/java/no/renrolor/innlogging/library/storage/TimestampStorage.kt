/*
 * Contract for recording, reading and clearing the time of the last refresh.
 */
package no.renrolor.innlogging.library.storage

interface TimestampStorage {
    suspend fun setLastRefresh()
    suspend fun lastRefresh(): Long?
    suspend fun clear()
}
