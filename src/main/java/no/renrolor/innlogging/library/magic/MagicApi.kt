/*
 * Posts to a caller-supplied full URL and returns Retrofit's response wrapping a VerifyResponse.
 */
package no.renrolor.innlogging.library.magic

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

@Suppress("ktlint:standard:filename")
interface MagicApi {
    @POST
    suspend fun verify(@Url url: String): Response<VerifyResponse>
}
