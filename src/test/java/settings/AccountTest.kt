package settings

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.settings2.SettingsDataSource
import app.userstate.UserState2
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.LocationId
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.infrastructure.AuthenticatorService
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.yr.MainActivity
import no.renrolor.yr.YrApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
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
import repository.user.UserDataRepository
import testutil.AppStart

/**
 * Jobs 50-54 from the program's start: the Profile tab's banner signs in through the login stand-in (the
 * browser's part is fetching the authorize page; its redirect comes back into MainActivity as Android hands a
 * link to its singleTask activity), the profile shows the user, the user data lives at the API stand-in, and
 * the logout page (the login WebView, driven as its host would) ends the session and the account. Favourites,
 * visited places and custom names set on screen go to the API stand-in and come back from it.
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

    /** Signs out and puts the process-wide settings store back as it was. */
    @After
    fun tearDown() {
        removeAccount()
        restoreSettings()
        AppStart.stop()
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

    private fun restoreSettings() {
        val restore = CoroutineScope(Dispatchers.IO).launch { runCatching { settings.dataStore.edit { it.clear(); it += settingsBefore } } }
        until(10) { restore.isCompleted }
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

    /** Job 53: a favourite starred in the top bar's sheet and a place chosen in search reach the API stand-in and come back on a second start (the same user signs in again). */
    @Test
    fun job53_favouriteAndVisitedComeBackOnASecondStart() {
        val first = AppStart.start()
        signIn(first)
        touch("Tab environment")
        click(first, "Oslo. Is not favorite")
        until(10) { "Add to my locations" in AppStart.texts(first) }
        click(first, "Add to my locations")
        until(10) { "Oslo. Is favorite" in AppStart.texts(first) }
        click(first, "Action search")
        until(10) { "Search hint" in AppStart.texts(first) }
        type("Berg")
        until(20) { "Bergen" in AppStart.texts(first) }
        click(first, "Bergen")
        until(10) { (user.userState.value as? UserState2.LoggedIn)?.visitedIds.orEmpty().isNotEmpty() }
        // A second start: the first screen goes and the account with it; the user state the API stand-in keeps comes back on signing in.
        first.viewModelStore.clear()
        dispose(first.window.decorView)
        removeAccount()
        until(10) { user.userState.value is UserState2.NotLoggedIn }
        val second = AppStart.start()
        signIn(second)
        touch("Tab environment")
        until(20) { "Oslo. Is favorite" in AppStart.texts(second) }
        assertTrue(AppStart.texts(second).toString(), "Oslo. Is favorite" in AppStart.texts(second))
        val state = user.userState.value as UserState2.LoggedIn
        assertEquals(listOf(LocationId("1-72837")), state.favoriteIds)
        assertEquals(listOf(LocationId("1-92416")), state.visitedIds)
    }

    /** Job 54: the top bar's sheet sets a custom name through the name sheet; the top bar shows it. */
    @Test
    fun job54_customNameIsSetAndShown() {
        val activity = AppStart.start()
        signIn(activity)
        touch("Tab environment")
        click(activity, "Oslo. Is not favorite")
        until(10) { "Edit name" in AppStart.texts(activity) }
        click(activity, "Edit name")
        until(10) { "Save" in AppStart.texts(activity) }
        type("Hytta")
        click(activity, "Save")
        until(20) { AppStart.texts(activity).any { it.startsWith("Hytta") } && "Save" !in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), AppStart.texts(activity).any { it.startsWith("Hytta") })
        assertEquals(listOf(UserState2.CustomName("1-72837", "Hytta")), (user.userState.value as UserState2.LoggedIn).customNames)
    }

    /** Opens the Profile tab and signs in from its banner: the custom tab's page is fetched as a browser would, and its redirect comes back. */
    private fun signIn(activity: MainActivity) {
        touch("Profile")
        until(20) { "Login banner button" in AppStart.texts(activity) }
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
        compose.onAllNodes(hasContentDescription("$label Accessibility", substring = true), useUnmergedTree = true)[0].performClick()
        settle()
    }

    /** Types [text] into the first text field shown. */
    private fun type(text: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(text)
        settle()
    }

    private fun dispose(view: View) {
        if (view is AbstractComposeView) view.disposeComposition()
        if (view is ViewGroup) for (i in 0 until view.childCount) dispose(view.getChildAt(i))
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
