/*
 * Runs a suspended Retrofit call, returning its body or throwing on failure.
 */
package app.accesstoken

import no.renrolor.yrcommon.datasource.accesstoken.InvalidAccessTokenException
import retrofit2.Response

object AccessTokenRequester {

    suspend fun <T> accessTokenRequest(request: suspend () -> Response<T>): T {
        val response = request()
        if (response.isSuccessful) return response.body() as T
        val responseCode = response.code()
        // Status 401 raises InvalidAccessTokenException; every other failure raises an Exception
        // with the code and error body text.
        when (responseCode) {
            401 -> throw InvalidAccessTokenException()
            else -> throw Exception("$responseCode: ${response.errorBody()?.string()}")
        }
    }

}
