package settings

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.favorites.FavoritesRepository
import app.location5.LocationIdToLocationNameService
import app.userstate.UserState2
import kotlinx.coroutines.runBlocking
import location.LocationId
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.library.infrastructure.AuthenticatorService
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
import org.robolectric.Shadows.shadowOf
import repository.user.LoginRepository2
import repository.user.UserDataRepository
import settings.main.SettingsScreen
import testutil.AppStart
import yr.theme.YrComposableTheme

/**
 * Jobs 50-54: signing in from the Profile tab's banner through the login stand-in (the browser's part is the
 * authorize request; its redirect is handed to the login callback MainActivity.onNewIntent hands on), the
 * account and the user data kept at the API stand-in.
 */
@RunWith(AndroidJUnit4::class)
class AccountTest {
    @get:Rule
    val compose = createComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<YrApplication>()
    private val user get() = GlobalContext.get().get<UserDataRepository>()

    @Before
    fun setUp() {
        stubs.StubServers.start()
        AppStart.hostPosition(app, AppStart.OSLO)
    }

    @After
    fun tearDown() = AppStart.stop()

    /** Runs the program (its clock, and the stand-ins' answers) until [done] holds, for up to ten seconds. */
    private fun until(done: () -> Boolean) {
        repeat(50) {
            if (runCatching(done).getOrDefault(false)) return
            compose.mainClock.advanceTimeBy(200)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
    }

    private fun settle() {
        repeat(12) { compose.mainClock.advanceTimeBy(250); Thread.sleep(100) }
        compose.waitForIdle()
    }

    /** Signs in from the settings banner: the custom tab's page is fetched as a browser would, and its redirect comes back. */
    private fun signIn() {
        compose.setContent { YrComposableTheme { SettingsScreen(0.dp, {}) } }
        until { compose.onAllNodesWithText("Login banner button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Login banner button").performClick()
        var page: Intent? = null
        until { shadowOf(app).nextStartedActivity?.also { page = it } != null }
        val callback = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page!!.data.toString()).build()).execute().use { it.header("Location") }
        runBlocking { GlobalContext.get().get<LoginRepository2>().handleWebViewCallback(Intent(Intent.ACTION_VIEW, Uri.parse(callback))) }
        until { user.userState.value is UserState2.LoggedIn && compose.onAllNodesWithText("Logout").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun job50_signInFromTheBannerShowsTheUser() {
        signIn()
        compose.onNodeWithText("Test User", substring = true).assertExists()
        assertTrue(user.userState.value is UserState2.LoggedIn)
    }

    @Test
    fun job51_editUserAndLogoutOpenTheLoginPages() {
        signIn()
        compose.onNodeWithContentDescription("Edit profile").performClick()
        settle()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        compose.onNodeWithText("Logout").performScrollTo().performClick()
        settle()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun job52_authenticatorServiceAnswersTheAccountManager() {
        val service = Robolectric.buildService(AuthenticatorService::class.java).create().get()
        assertNotNull(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        assertNull(service.onBind(Intent("other")))
    }

    @Test
    fun job53_favouritesSyncToTheApi() {
        signIn()
        val favorites = GlobalContext.get().get<FavoritesRepository>()
        runBlocking { favorites.changeFavorite(LocationId("1-72837"), isFavorite = false) }
        runBlocking { user.reloadUserData() }
        settle()
        val state = user.userState.value as UserState2.LoggedIn
        assertTrue(state.favoriteIds.contains(LocationId("1-72837")))
    }

    @Test
    fun job54_customNameIsKeptAndShown() {
        signIn()
        runBlocking { user.setCustomName("1-72837", "Hytta") }
        runBlocking { user.reloadUserData() }
        settle()
        val names = GlobalContext.get().get<LocationIdToLocationNameService>()
        assertEquals("Hytta", runBlocking { names.fromIdToName("1-72837", user.userState.value) })
    }
}
