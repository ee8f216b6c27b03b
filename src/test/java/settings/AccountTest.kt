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
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.history2.HistoryDataSource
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
import location.LocationId
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.infrastructure.AuthenticatorService
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.yr.MainActivity
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.dto.user.UserDataWrapperDto
import no.renrolor.yrcommon.datasource.accesstoken.InvalidAccessTokenException
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
 * Jobs 50-54 from the program's start: the Profile tab's banner signs in through the login stand-in (the
 * browser's part is fetching the authorize page; its redirect comes back into MainActivity as Android hands a
 * link to its singleTask activity), the profile shows the user, the user data lives at the API stand-in, and
 * the logout page (the login WebView, driven as its host would) ends the session and the account. Favourites,
 * visited places and custom names set on screen go to the API stand-in and come back from it; on sign-in the
 * device's own favourites join the synced ones.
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

    /** Job 53: a place chosen in search (visited) and starred in the top bar's sheet reaches the API stand-in and comes back on a second start (the same user signs in again). */
    @Test
    fun job53_favouriteAndVisitedComeBackOnASecondStart() {
        val first = AppStart.start()
        signIn(first)
        openBergen(first)
        click(first, "Bergen. Is not favorite")
        until(10) { "Add to my locations" in AppStart.texts(first) }
        click(first, "Add to my locations")
        until(10) { (user.userState.value as? UserState2.LoggedIn)?.favoriteIds.orEmpty().isNotEmpty() }
        // A second start: the first screen goes (it leaves its window first, as AppStart.stop does) and the account with it; the user state the API stand-in keeps comes back on signing in.
        first.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
        first.viewModelStore.clear()
        removeAccount()
        until(10) { user.userState.value is UserState2.NotLoggedIn }
        signIn(AppStart.start())
        val state = user.userState.value as UserState2.LoggedIn
        assertEquals(listOf(LocationId("1-92416")), state.favoriteIds)
        assertEquals(listOf(LocationId("1-92416")), state.visitedIds)
    }

    /** Job 54: the top bar's sheet sets a custom name through the name sheet; the top bar shows it. */
    @Test
    fun job54_customNameIsSetAndShown() {
        val activity = AppStart.start()
        signIn(activity)
        openBergen(activity)
        click(activity, "Bergen. Is not favorite")
        until(10) { "Edit name" in AppStart.texts(activity) }
        click(activity, "Edit name")
        until(10) { "Save" in AppStart.texts(activity) }
        type("Hytta")
        click(activity, "Save")
        until(20) { AppStart.texts(activity).any { it.startsWith("Hytta") } && "Save" !in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), AppStart.texts(activity).any { it.startsWith("Hytta") })
        assertEquals(listOf(UserState2.CustomName("1-92416", "Hytta")), (user.userState.value as UserState2.LoggedIn).customNames)
    }

    /** Chooses Bergen in the search from the Other conditions tab, whose top bar then names it. */
    private fun openBergen(activity: MainActivity) {
        touch("Tab environment")
        click(activity, "Action search")
        until(10) { "Search hint" in AppStart.texts(activity) }
        type("Berg")
        until(20) { "Bergen" in AppStart.texts(activity) }
        click(activity, "Bergen")
        until(20) { "Bergen. Is not favorite" in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), "Bergen. Is not favorite" in AppStart.texts(activity))
    }

    /**
     * SyncFavoritesRepository, the API's user already synced on another device (no hasSyncedFavorites: counted as synced): signing in
     * offers the device's own favourites; taken, they follow the ones the API keeps, and the API answers with both.
     */
    @Test
    fun signingInOffersTheDevicesFavouritesAndAddsThemAfterTheSyncedOnes() {
        assertEquals(listOf(LocationId("1-92416"), LocationId("1-72837")), signInWithALocalFavourite(syncedBefore = null) {
            until(20) { "Login favorites sync modal sync button" in AppStart.texts(it) }
            click(it, "Login favorites sync modal sync button")
        })
    }

    /** SyncFavoritesRepository, the API's user never synced (hasSyncedFavorites false): the device's favourites are added at once, unasked, and the flag is set. */
    @Test
    fun aFirstSignInAddsTheDevicesFavouritesUnasked() {
        assertEquals(listOf(LocationId("1-92416"), LocationId("1-72837")), signInWithALocalFavourite(syncedBefore = false) {})
        assertTrue((user.userState.value as UserState2.LoggedIn).hasAutoSyncedFavorites)
    }

    /**
     * Oslo a favourite on this device (kept in its history, as a signed-out user's star is) and Bergen one at the API stand-in
     * ([syncedBefore] its hasSyncedFavorites): signs in, runs [answer] and returns the favourites the API then holds.
     */
    private fun signInWithALocalFavourite(syncedBefore: Boolean?, answer: (MainActivity) -> Unit): List<LocationId> {
        val activity = AppStart.start()
        favoritesOnAnotherDevice(syncedBefore, "1-92416")
        // Not the top bar's star: signed out, it leaves the custom-name promo pending, and a sign-in then sends that star itself.
        offMain { GlobalContext.get().get<HistoryDataSource>().changeFavorite("1-72837") }
        signIn(activity)
        answer(activity)
        until(20) { (user.userState.value as? UserState2.LoggedIn)?.favoriteIds?.size == 2 }
        assertTrue(AppStart.texts(activity).toString(), "Login favorites sync modal sync button" !in AppStart.texts(activity))
        return (user.userState.value as UserState2.LoggedIn).favoriteIds
    }

    /** The API stand-in holds [ids] as the test user's favourites, as another device of theirs left them (signed in there through the login stand-in's own flow). */
    private fun favoritesOnAnotherDevice(syncedBefore: Boolean?, vararg ids: String) {
        val login = stubs.StubServers.loginBaseUrl()
        val code = browser.newCall(Request.Builder().url("$login/connect/authorize?client_id=other&redirect_uri=http://127.0.0.1/cb").build()).execute()
            .use { Uri.parse(it.header("Location")).getQueryParameter("code")!! }
        val token = browser.newCall(Request.Builder().url("$login/connect/token")
            .post(FormBody.Builder().add("grant_type", "authorization_code").add("code", code).build()).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("access_token") }
        fun send(path: String, body: String, put: Boolean = false) = browser.newCall(Request.Builder().url(stubs.StubServers.apiBaseUrl() + "api/v0/userdata/$path")
            .header("Authorization", "Bearer $token").method(if (put) "PUT" else "POST", body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertEquals(200, it.code) }
        send("favorites", ids.joinToString(",", "[", "]") { "\"$it\"" }, put = true)
        if (syncedBefore != null) send("options", "{\"hasSyncedFavorites\": $syncedBefore}")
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

    /** Types [text] into the first text field shown. */
    private fun type(text: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(text)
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
