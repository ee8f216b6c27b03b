/*
 * Declares suspend operations for per-client identity data and a device identifier, with the file
 * and key names an implementation stores them under.
 */
package no.renrolor.innlogging.library.storage

interface CurrentIdentityStorage {
    companion object {
        const val FILE_NAME = "user_store"
        const val ACTIVE_KEY = "accountIsActive"
        const val CURRENT_IDENTITY_ID = "no.renrolor.userprofile"
        const val DEVICE_IDENTIFIER = "deviceIdentifier"
    }

    suspend fun clear()
    suspend fun getCurrentIdentityId(): String?
    suspend fun setCurrentIdentityId(id: String)
    suspend fun getDeviceIdentifier(): String?
    suspend fun isClientActive(): Boolean
    suspend fun setClientAsActive()
}
