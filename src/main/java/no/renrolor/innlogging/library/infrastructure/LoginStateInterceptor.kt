/*
 * Gates each HTTP call through an offgrid window and turns failed token-endpoint responses into
 * typed exceptions. Before the call, intercept reads a stored offgrid timestamp. A future
 * timestamp blocks the call. A past one is cleared and logged as ongrid. After the call, a
 * non-successful response to a URL containing the token path is inspected. A 400 or 401 whose JSON
 * error is invalid_grant becomes an InvalidGrant exception, which may first remove the account.
 * Any other failure stores a new timestamp from createOffgridTime and throws. Both offgrid paths
 * publish a failure to the login repository's token state unless a valid token is held.
 */
package no.renrolor.innlogging.library.infrastructure

import java.lang.System.currentTimeMillis
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.InvalidGrantAndForcedLoggedOutException
import no.renrolor.innlogging.library.InvalidGrantException
import no.renrolor.innlogging.library.OffgridErrorException
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.storage.OffgridStorage
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Query flag read by intercept and stripped from the URL before the request is sent.
 */
const val SHOULD_FORCE_LOGOUT = "should_force_logout"

private const val ENDPOINT_PATH = "connect/token"
private const val ERROR_KEY = "error"
private const val ERROR_LOGOUT_VALUE = "invalid_grant"
/**
 * Status codes that can mean logout, 400 and 401 inclusive; other codes always lead to offgrid.
 */
internal val logoutRange = 400..401

internal class LoginStateInterceptor(
    private val accountHandler: AccountHandler,
    private val offgridStorage: OffgridStorage,
    private val loginEventLogger: LoginEventLogger
) : Interceptor, KoinComponent {

    /**
     * Publishes exception as the token result unless a successful, unexpired token is held, so a
     * still-valid token stays usable while offgrid.
     */
    private fun updateUserFlowIfExistingTokenHasExpired(exception: Exception) {
        val loginRepository: LoginRepository = getLoginRepository()
        val tokens: LoginResult<Tokens>? = loginRepository.allUserUpdatesFlow.value.tokens

        when (tokens) {
            is Success -> if (tokens.value.isTokenExpired()) loginRepository.setFailureTokenResult(exception)
            is Failure, null -> loginRepository.setFailureTokenResult(exception)
        }
    }

    /**
     * Resolved through Koin on each call rather than injected through the constructor.
     */
    fun getLoginRepository(): LoginRepository = get()

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val httpUrl: HttpUrl = request.url

        // runBlocking bridges the suspend storage call, because OkHttp calls intercept
        // synchronously on the request thread.
        val offgridTimestamp: Long? = runBlocking {
            offgridStorage.getTimestamp()
        }

        // Example: a stored value of 1_000_500 with a current time of 1_000_000 blocks the call
        // before any network traffic.
        if (offgridTimestamp != null && offgridTimestamp > currentTimeMillis()) {
            Timber.d("Offgrid, network call blocked")
            updateUserFlowIfExistingTokenHasExpired(OffgridErrorException())
            throw OffgridErrorException()
        }

        // Reaching this point means the timestamp is null or not in the future, so a non-null
        // value here has already expired.
        offgridTimestamp?.let { offgridTime ->
            if (offgridTime <= currentTimeMillis()) {
                Timber.d("Ongrid")
                loginEventLogger.ongrid(currentTimeMillis())
                runBlocking {
                    offgridStorage.clearTimestamp()
                }
            }
        }

        // A missing parameter counts as true through the local toBoolean default, so forced logout
        // is skipped only when a value other than "true" is given, for example "false".
        val shouldForceLogout = httpUrl.queryParameter(SHOULD_FORCE_LOGOUT).toBoolean()
        val modifiedUrl: HttpUrl = httpUrl
            .newBuilder()
            .removeAllQueryParameters(SHOULD_FORCE_LOGOUT)
            .build()
        // The request is rebuilt with the stripped URL, so the server never receives the flag.
        val response = chain.proceed(
            request.newBuilder()
                .url(url = modifiedUrl)
                .build()
        )
        if (request.url.toString().contains(ENDPOINT_PATH) && !response.isSuccessful) {
            // peekBody reads a copy and leaves the response body unconsumed. runCatching turns a
            // non-JSON body or a missing error key into a failure, which then takes the offgrid
            // branch.
            val error = runCatching {
                val errorBody = response.peekBody(Long.MAX_VALUE)
                val errorValue = JSONObject(errorBody.string()).getString(ERROR_KEY)
                errorBody.close()
                errorValue
            }
            response.close()
            // Example: a 401 with {"error":"invalid_grant"} takes the logout branch. A 500, or a
            // 400 with any other error, goes offgrid.
            if (response.code in logoutRange && error.getOrNull() == ERROR_LOGOUT_VALUE) {
                if (shouldForceLogout) {
                    // The account is removed before the repository is marked logged out, and both
                    // steps complete before the exception is thrown.
                    runBlocking {
                        accountHandler.removeAccount(LogoutReason.SERVER_LOGGED_OUT)
                        getLoginRepository().setLoggedOut()
                    }
                    throw InvalidGrantAndForcedLoggedOutException()
                } else {
                    throw InvalidGrantException()
                }
            } else {
                val offgridTimestampToStore = createOffgridTime()
                runBlocking {
                    offgridStorage.setTimestamp(offgridTimestampToStore)
                }

                updateUserFlowIfExistingTokenHasExpired(OffgridErrorException())

                loginEventLogger.offgrid(currentTimeMillis())
                Timber.d("Offgrid initiated")
                throw OffgridErrorException()
            }
        }
        return response
    }
}

// Five minutes from now plus a random delay below ten minutes.
internal fun createOffgridTime(): Long {
    val randomDelay: Long = Random.nextInt(0, 600_000).toLong()
    return currentTimeMillis() + 300_000 + randomDelay
}

/**
 * Returns defaultParam for null; otherwise it is a case-insensitive match, so "TRUE" gives true
 * and "yes" gives false.
 */
private fun String?.toBoolean(defaultParam: Boolean = true): Boolean {
    if (this == null) return defaultParam
    return equals("true", ignoreCase = true)
}
