package no.renrolor.innlogging.library.model

import no.renrolor.innlogging.core.UserAgent
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Every instance holds a baseUrl that OkHttp can parse, because an invalid one fails construction.
 */
class HttpConfiguration (val userAgent: UserAgent, val baseUrl: String){

    init {
        // Throws if the base URL is not a valid HTTP(S) URL
        baseUrl.toHttpUrl()
    }

    companion object{
        val DEFAULT_LOGIN = HttpConfiguration(userAgent = TEST_USER_AGENT, "https://login.service.example")
        val DEFAULT_PROFILE = HttpConfiguration(userAgent = TEST_USER_AGENT, "https://profile.service.example")
    }

}
