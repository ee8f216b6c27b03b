/*
 * Wraps the color API call so that any exception is logged and turned into a null result. Callers
 * get either a palette or null, never a thrown error.
 */
package no.renrolor.innlogging.library.logincolor

import logging.Logger

/** Fetch [DefaultColors] from provided [LoginColorApi]. */
class LoginColorProvider(private val loginColorApi: LoginColorApi) {
    suspend fun getLoginColors(newLook: Boolean = false): DefaultColors? {
        return try {
            loginColorApi.getDefaultLoginColors(newLook)
        } catch (e: Exception) {
            Logger.error("Error while fetching login colors")
            null
        }
    }
}
