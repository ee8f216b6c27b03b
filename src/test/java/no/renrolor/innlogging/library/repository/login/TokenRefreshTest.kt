/*
 * Exercises LoginRepository's refresh path against a JDK HttpServer on a free loopback port that
 * answers /connect/token. Each successful request increments issued and returns access token at-N,
 * valid for 2 seconds, with refresh token rt-(N+1). While failing is set, the server returns 500.
 * The main test seeds rt-1, refreshes, sets failing and refreshes, then sleeps past the lifetime
 * and refreshes again; each expected result depends on this order. The second test parses token
 * JSON with the library's Moshi to check that the ID token's exp is read.
 */
package no.renrolor.innlogging.library.repository.login

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import no.renrolor.innlogging.core.UserAgent
import no.renrolor.innlogging.core.secret.NonceGeneratorImpl
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.AccountManagerWrapper
import no.renrolor.innlogging.library.infrastructure.LoginStateInterceptor
import no.renrolor.innlogging.library.infrastructure.ServiceCreator
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.HttpConfiguration
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.storage.AccountManagerStorageImpl
import no.renrolor.innlogging.library.storage.CurrentIdentityStorageImpl
import no.renrolor.innlogging.library.storage.MigrationStorageImpl
import no.renrolor.innlogging.library.storage.OffgridStorageImpl
import no.renrolor.innlogging.library.storage.TimestampStorageImpl
import no.renrolor.innlogging.library.storage.identities.IdentitiesSerializer
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoOffgridStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoSerializer
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorageImpl
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Token refresh and expiry through LoginRepository and the library's HTTP stack, against a token
 * endpoint on loopback: a refresh stores the new refresh token and serves the new header; a
 * server error keeps tokens that have not expired; once they have expired the result is a Failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefreshTest {
    private lateinit var server: HttpServer

    @Volatile
    private var failing = false
    /**
     * Changed only in the handler. For example, the first successful call makes it 1 and answers
     * at-1 with rt-2.
     */
    private var issued = 0

    @Before
    fun startTokenEndpoint() {
        // Port 0 lets the system pick a free port, which the test reads from server.address.port.
        // Backlog 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/connect/token") { exchange ->
            exchange.requestBody.readBytes()
            val (code, body) = if (failing) {
                500 to """{"error":"server_error"}"""
            } else {
                issued++
                200 to """{"access_token":"at-$issued","expires_in":2,"token_type":"Bearer",""" +
                    """"refresh_token":"rt-${issued + 1}","user_info":{"sub":"user-1"}}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length comes from the byte count, not the string length, so the header matches
            // what is written.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            // Closing the response body completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Koin's context is global, so stopping it lets the next test call startKoin again.
        stopKoin()
    }

    @Test
    fun refreshStoresTokensKeepsThemOnServerErrorUntilExpiry() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Points the login configuration at this test's server port; the other settings keep
        // DEFAULT.
        val config = NrkConfig.DEFAULT.copy(
            loginConfiguration = HttpConfiguration(UserAgent("test"), "http://127.0.0.1:${server.address.port}/")
        )
        val clientId = config.clientIdAndSecret.clientId
        val logger = object : LoginEventLogger {
            override fun login(loginReason: LoginReason) = Unit
            override fun logout(logoutReason: LogoutReason?) = Unit
            override fun loginFallback() = Unit
            override fun offgrid(timestamp: Long) = Unit
            override fun ongrid(timestamp: Long) = Unit
        }
        val accountManager = AccountManager.get(context)
        val accountStorage = AccountManagerStorageImpl(
            accountManager, lazyOf(null), context.getSharedPreferences("login-test", Context.MODE_PRIVATE), "no.renrolor"
        )
        val currentIdentity = CurrentIdentityStorageImpl(context, clientId)
        val userInfoStorage = UserInfoStorageImpl(context, clientId)
        val timestamps = TimestampStorageImpl(context)
        val wrapper = AccountManagerWrapper(accountManager, accountStorage, userInfoStorage, currentIdentity, timestamps, logger)
        // Seeds the account with refresh token rt-1 before AccountHandler is built.
        wrapper.addAccountAndToken(Account("NRK", "no.renrolor"), "rt-1")
        val accountHandler = AccountHandler(
            context = context,
            accountManagerWrapper = wrapper,
            currentIdentityStorage = currentIdentity,
            logger = logger,
            userInfoStorage = userInfoStorage,
            migrationStorage = MigrationStorageImpl(context),
            sharedUserId = "no.renrolor"
        )
        val moshi = ServiceCreator.getMoshi()
        val api = ServiceCreator.getService(config, LoginStateInterceptor(accountHandler, OffgridStorageImpl(context), logger))
            .create(LoginServiceApi::class.java)
        val repository = LoginRepository(
            accountHandler, api, accountStorage, currentIdentity, userInfoStorage,
            UserInfoOffgridStorage(context, clientId, UserInfoSerializer(moshi)), timestamps, logger, config,
            NonceProvider(NonceGeneratorImpl()), CodeVerifierProvider(), IdentitiesStorage(context, IdentitiesSerializer(moshi))
        )
        // Registers this repository as a Koin single, so code resolving LoginRepository through
        // Koin gets this instance.
        startKoin { modules(module { single { repository } }) }

        val refreshed = repository.refreshToken(accountStorage.refreshToken)
        // The cast throws if the refresh failed. The stored refresh token must then be rt-2, the
        // one the server issued, replacing the seeded rt-1.
        assertEquals("at-1", (refreshed as Success).value.accessToken)
        assertEquals("rt-2", accountStorage.refreshToken)
        assertEquals("Bearer at-1", repository.getAuthHeader())

        // From here, every token request gets a 500.
        failing = true
        val kept = repository.refreshToken(accountStorage.refreshToken)
        // at-1 has not yet reached its 2-second lifetime, so after the 500 the repository must
        // still return Success with it.
        assertEquals("at-1", (kept as Success).value.accessToken)

        // 2.1 s is past the 2-second expires_in of at-1, so the kept tokens have expired and the
        // next 500 must give Failure.
        Thread.sleep(2_100)
        val expired = repository.refreshToken(accountStorage.refreshToken)
        assertTrue(expired is Failure)
        // With only expired tokens, getAuthHeader returns null instead of "Bearer at-1".
        assertNull(repository.getAuthHeader())
    }

    @Test
    fun idTokenWithUrlSafePayloadIsRead() {
        // The payload {"exp":4102444800,"name":"Ola Hoås"} in base64url, as ID tokens are encoded: it has a '_'.
        val idToken = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.eyJleHAiOjQxMDI0NDQ4MDAsIm5hbWUiOiJPbGEgSG_DpXMifQ.c2ln"
        // Uses the library's Moshi instance, so Tokens is parsed the same way as in the service
        // responses.
        val tokens = ServiceCreator.getMoshi().adapter(Tokens::class.java).fromJson(
            """{"id_token":"$idToken","access_token":"at","expires_in":60,"token_type":"Bearer",""" +
                """"refresh_token":"rt","user_info":{"sub":"user-1"}}"""
        )
        // If the ID token is not parsed, idTokenWrapper is null and !! fails the test before the
        // comparison.
        assertEquals(4102444800L, tokens!!.idTokenWrapper!!.exp)
    }
}
