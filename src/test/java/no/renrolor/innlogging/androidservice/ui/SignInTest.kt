/*
 * Runs an authorization-code sign-in through the login library's real classes against the stub
 * login server. The test wires the storages, AccountHandler, the service and LoginRepository by
 * hand. It fetches an authorize URI without following redirects to capture the callback Location,
 * then hands that URI to WebViewCallbackHelper. The nonce and code challenge in the URI come from
 * the same NonceProvider and CodeVerifierProvider instances the repository receives. Success is
 * checked three ways: the callback result, the account state, and a refresh with the stored
 * refresh token.
 */
package no.renrolor.innlogging.androidservice.ui

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.core.UserAgent
import no.renrolor.innlogging.core.secret.NonceGeneratorImpl
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.AccountManagerWrapper
import no.renrolor.innlogging.library.infrastructure.LoginStateInterceptor
import no.renrolor.innlogging.library.infrastructure.ServiceCreator
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.AccountState
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.HttpConfiguration
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.repository.login.LoginServiceApi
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
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in through the login library against the login stand-in: the authorize page redirects to the
 * callback URI with a code, the callback exchanges it (PKCE and nonce checked) and the account holds
 * the refresh token, which the stand-in then accepts for a refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    @After
    fun tearDown() = stubs.StubServers.stop()

    @Test
    fun callbackWithCodeSignsInAndStoresTheAccount() = runBlocking {
        // Must run before loginBaseUrl is read on the next lines to build the login configuration.
        stubs.StubServers.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Only the login configuration is replaced; every other setting keeps the DEFAULT values.
        val config = NrkConfig.DEFAULT.copy(loginConfiguration = HttpConfiguration(UserAgent("test"), stubs.StubServers.loginBaseUrl() + "/"))
        val clientId = config.clientIdAndSecret.clientId
        // Ignores every event. The same instance goes to the wrapper, handler, interceptor and
        // repository.
        val logger = object : LoginEventLogger {
            override fun login(loginReason: LoginReason) = Unit
            override fun logout(logoutReason: LogoutReason?) = Unit
            override fun loginFallback() = Unit
            override fun offgrid(timestamp: Long) = Unit
            override fun ongrid(timestamp: Long) = Unit
        }
        val accountManager = AccountManager.get(context)
        // lazyOf(null) gives an already-resolved null for the lazy parameter. Account data uses
        // the "login" preferences file.
        val accountStorage = AccountManagerStorageImpl(accountManager, lazyOf(null), context.getSharedPreferences("login", Context.MODE_PRIVATE), "no.renrolor")
        val currentIdentity = CurrentIdentityStorageImpl(context, clientId)
        val userInfoStorage = UserInfoStorageImpl(context, clientId)
        val timestamps = TimestampStorageImpl(context)
        val wrapper = AccountManagerWrapper(accountManager, accountStorage, userInfoStorage, currentIdentity, timestamps, logger)
        val accountHandler = AccountHandler(context = context, accountManagerWrapper = wrapper, currentIdentityStorage = currentIdentity,
            logger = logger, userInfoStorage = userInfoStorage, migrationStorage = MigrationStorageImpl(context), sharedUserId = "no.renrolor")
        val moshi = ServiceCreator.getMoshi()
        // The timestamp is cleared before the interceptor gets this storage, so the requests do
        // not start from a value left in preferences.
        val offgridStorage = OffgridStorageImpl(context).apply { clearTimestamp() }
        // Requests from this service pass through LoginStateInterceptor, which holds the same
        // accountHandler the repository updates.
        val api = ServiceCreator.getService(config, LoginStateInterceptor(accountHandler, offgridStorage, logger))
            .create(LoginServiceApi::class.java)
        val nonceProvider = NonceProvider(NonceGeneratorImpl())
        val codeVerifierProvider = CodeVerifierProvider()
        val repository = LoginRepository(accountHandler, api, accountStorage, currentIdentity, userInfoStorage,
            UserInfoOffgridStorage(context, clientId, UserInfoSerializer(moshi)), timestamps, logger, config,
            nonceProvider, codeVerifierProvider, IdentitiesStorage(context, IdentitiesSerializer(moshi)))

        // The nonce and challenge are created from the providers the repository also holds. The
        // empty AcrValues and trailing null are passed as given.
        val authUri = LoginUriHandler(api, config).getAuthUri(config.callbackUri.toString(), nonceProvider.createNonce().current,
            codeVerifierProvider.createCodeVerifier().challenge, AcrValues(), null)
        // followRedirects(false) keeps the redirect response, so its Location header (the callback
        // URI with the code) can be read instead of OkHttp following it. use closes the response.
        val callback = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(authUri.toString()).build()).execute().use { it.header("Location") }
        assertNotNull(callback)
        // Confirms the Location targets config.callbackUri for this clientId before the callback
        // is handled.
        assertTrue(Uri.parse(callback).isLoginUri(config.callbackUri, clientId))

        val result = WebViewCallbackHelper(accountHandler, repository, accountStorage, logger, config).handleWebViewCallback(Uri.parse(callback))

        // Runs pending main-looper tasks so work posted to the main thread during the callback is
        // done before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result is WebViewCallback.LoginSuccess)
        assertEquals(AccountState.HasAccount, accountHandler.accountStateFlow.value)
        // Spends the refresh token the sign-in stored; Success shows the login server accepts it.
        assertTrue(repository.refreshToken(accountStorage.refreshToken) is Success)
    }
}
