/*
 * Contract for one optional Long timestamp; the companion holds the DataStore file name and key
 * name.
 */
package no.renrolor.innlogging.library.storage

interface OffgridStorage {
    suspend fun setTimestamp(timestamp: Long)
    suspend fun getTimestamp(): Long?
    suspend fun clearTimestamp()

    companion object {
        const val FILE_NAME = "timestamp_store"
        internal const val TIMESTAMP = "timestamp"
    }
}
