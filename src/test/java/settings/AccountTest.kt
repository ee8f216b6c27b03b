package settings

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.settings2.SettingsDataSource
import app.userstate.UserState2
import auth.AccessTokenRepository
import datasource.request.RequestHelper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.infrastructure.AuthenticatorService
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.yr.MainActivity
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.dto.user.UserDataWrapperDto
import no.renrolor.yrcommon.datasource.accesstoken.InvalidAccessTokenException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import repository.user.LoginRepository2
import repository.user.UserDataRepository
import testutil.AppStart
import ui.state.UiState

/**
 * Jobs 50-52 from the program's start: the Profile tab's banner signs in through the login stand-in (the
 * browser's part is fetching the authorize page; its redirect comes back into MainActivity as Android hands a
 * link to its singleTask activity), the profile shows the user, the user data lives at the API stand-in, and
 * the logout page (the login WebView, driven as its host would) ends the session and the account.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<YrApplication>()
    private val user get() = GlobalContext.get().get<UserDataRepository>()
    private val settings get() = GlobalContext.get().get<SettingsDataSource>()
    private val browser = OkHttpClient.Builder().followRedirects(false).build()
    private lateinit var settingsBefore: Preferences

    @Before
    fun keepSettings() {
        settingsBefore = runBlocking { settings.dataStore.data.first() }
    }

    /** Signs out and puts the process-wide settings store back as it was, once the program has stopped. */
    @After
    fun tearDown() {
        removeAccount()
        val store = settings.dataStore
        AppStart.stop()
        restoreSettings(store)
    }

    /** Removes the account on the device as the login library does (off the main thread: its account manager answers there). */
    private fun removeAccount() {
        val removal = CoroutineScope(Dispatchers.IO).launch { runCatching { GlobalContext.get().get<LoginService>().removeAccount(LogoutReason.USER_LOGGED_OUT) } }
        until(10) { removal.isCompleted }
    }

    /** Runs the program for [seconds]: the main looper, and the compose clock (it keeps the sheets' animations from running frames without end). */
    private fun settle(seconds: Int = 2) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        compose.mainClock.advanceTimeBy(250)
        AppStart.layout()
        Thread.sleep(50)
    }

    private fun until(seconds: Int = 20, done: () -> Boolean) {
        repeat(seconds) { if (runCatching(done).getOrDefault(false)) return else settle(1) }
    }

    private fun click(activity: MainActivity, text: String) {
        AppStart.click(activity, text, seconds = 0)
        settle()
    }

    /** Off the main thread, and with the program stopped: its own reads on the main thread (runBlocking) would otherwise wait on this write. */
    private fun restoreSettings(store: DataStore<Preferences>) {
        val restore = CoroutineScope(Dispatchers.IO).launch { runCatching { store.edit { it.clear(); it += settingsBefore } } }
        runBlocking { withTimeoutOrNull(10_000) { restore.join() } }
    }

    @Test
    fun job50_signInFromTheProfileBannerShowsTheUser() {
        val activity = AppStart.start()
        signIn(activity)
        until(10) { AppStart.texts(activity).any { "Test User" in it } }
        assertTrue(AppStart.texts(activity).toString(), AppStart.texts(activity).any { "Test User" in it } && "Logout" in AppStart.texts(activity))
        assertEquals(1, AccountManager.get(app).accounts.size)
    }

    /** Job 51: edit opens the login pages; logout opens the logout page, whose exit comes back and clears the account. */
    @Test
    fun job51_logoutPageEndsTheSessionAndClearsTheAccount() {
        val activity = AppStart.start()
        signIn(activity)
        click(activity, "Edit profile")
        started { it.component?.className == LoginActivity::class.java.name }
        while (shadowOf(app).nextStartedActivity != null) Unit
        click(activity, "Logout")
        val logout = Robolectric.buildActivity(LoginActivity::class.java, started { it.component?.className == LoginActivity::class.java.name }).setup().get()
        settle(2)
        val webView = webView(logout.window.decorView)!!
        val page = shadowOf(webView)
        val exit = browser.newCall(Request.Builder().url(page.lastLoadedUrl).apply { page.lastAdditionalHttpHeaders.forEach(::header) }.build())
            .execute().use { assertNotNull(page.lastLoadedUrl, it.header("Location")); it.header("Location")!! }
        page.webViewClient.shouldOverrideUrlLoading(webView, request(Uri.parse(exit)))
        deliver(activity, started { it.data?.scheme == "nrktv" })
        until(20) { "Login banner button" in AppStart.texts(activity) }
        assertTrue(user.userState.value.toString(), user.userState.value is UserState2.NotLoggedIn)
        assertEquals(0, AccountManager.get(app).accounts.size)
        assertTrue(AppStart.texts(activity).toString(), "Login banner button" in AppStart.texts(activity))
    }

    @Test
    fun job52_authenticatorServiceAnswersTheAccountManager() {
        val service = Robolectric.buildService(AuthenticatorService::class.java).create().get()
        assertNotNull(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        assertNull(service.onBind(Intent("other")))
    }

    /** AccessTokenRepository: a token the API stand-in refuses (401) is refreshed once and the request runs again with the new one; signed out, no request is made. */
    @Test
    fun aRefusedAccessTokenIsRefreshedOnceAndTheRequestRetried() {
        signIn(AppStart.start())
        val tokens = mutableListOf<String>()
        val request: suspend (String) -> UiState<UserDataWrapperDto> = { token ->
            tokens += token
            // The first request carries a token the API refuses, as it refuses one that has run out.
            GlobalContext.get().get<RequestHelper>().tryRequest("userdata", mapper = { it }, webRequest = {
                user.userDataSource.getUserData(if (tokens.size == 1) "$token-old" else token)
            })
        }
        val retried = offMain { GlobalContext.get().get<AccessTokenRepository>().withAccessToken(request) }
        assertTrue(retried.toString(), retried is UiState.Success)
        assertEquals(2, tokens.size)
        assertNotEquals(tokens[0], tokens[1])
        removeAccount()
        until(10) { GlobalContext.get().get<LoginRepository2>().getAccessToken() == null }
        val signedOut = offMain { GlobalContext.get().get<AccessTokenRepository>().withAccessToken(request) }
        assertTrue(signedOut.toString(), (signedOut as UiState.Error.AppError).err is InvalidAccessTokenException)
        assertEquals(2, tokens.size)
    }

    /** Runs [block] off the main thread (the login library's account manager answers there) while the program runs. */
    private fun <T> offMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        until(20) { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** Opens the Profile tab and signs in from its banner: the custom tab's page is fetched as a browser would, and its redirect comes back. */
    private fun signIn(activity: MainActivity) {
        // A tap that lands while the first screen still settles can go unanswered: tapped again then.
        repeat(3) { if ("Login banner button" !in AppStart.texts(activity)) touch("Profile").also { until(10) { "Login banner button" in AppStart.texts(activity) } } }
        assertTrue("${user.userState.value} ${AppStart.texts(activity)}", "Login banner button" in AppStart.texts(activity))
        click(activity, "Login banner button")
        val page = started { it.action == Intent.ACTION_VIEW && it.data?.scheme == "http" }
        val callback = browser.newCall(Request.Builder().url(page.data!!.toString()).build()).execute().use { it.header("Location")!! }
        deliver(activity, Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        until(20) { user.userState.value is UserState2.LoggedIn }
    }

    /** The next started activity's intent that [match]es (earlier ones are passed over). */
    private fun started(match: (Intent) -> Boolean): Intent = generateSequence { shadowOf(app).nextStartedActivity }.first(match)

    /** Hands a VIEW intent to the activity Android picks for it (MainActivity is singleTask: onNewIntent). */
    private fun deliver(activity: MainActivity, intent: Intent) {
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        settle()
    }

    /** Taps the bottom bar's item [label] where it is shown (the items hide their click from semantics). */
    private fun touch(label: String) {
        val item = hasContentDescription("$label Accessibility", substring = true)
        until(20) { compose.onAllNodes(item, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(item, useUnmergedTree = true)[0].performClick()
        settle()
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
