/*
 * Retrofit endpoint for the default login palette, sending the new-look flag as a query.
 */
package no.renrolor.innlogging.library.logincolor

import retrofit2.http.GET
import retrofit2.http.Query

interface LoginColorApi {
    @GET("/api/colorpalettes/default")
    suspend fun getDefaultLoginColors(@Query("new-look") newLook: Boolean = false): DefaultColors
}
