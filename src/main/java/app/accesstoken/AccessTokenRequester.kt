package app.accesstoken

import no.renrolor.yrcommon.datasource.accesstoken.InvalidAccessTokenException
import tu.z_2

object AccessTokenRequester {

    suspend fun <T> accessTokenRequest(request: suspend () -> z_2<T>): T {
        val response = request()
        if (response.f()) return response.a()
        val responseCode = response.b()
        // A 401 becomes InvalidAccessTokenException; any other code throws an Exception carrying
        // the code and body text.
        when (responseCode) {
            401 -> throw InvalidAccessTokenException()
            else -> throw Exception("$responseCode: ${response.d()?.string()}")
        }
    }

}
