package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import connection.ConnectionService
import datasource.request.RequestHelper
import java.io.IOException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ui.state.UiState

/** The request rule every repository uses: a cached value wins unless the cache is bypassed, a failed web
 *  request falls back to the stale cache, and with nothing to fall back to the failure becomes an error state. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class RequestHelperTest {
    @Test
    fun cacheThenWebThenFallbackThenError() = runBlocking {
        val helper = RequestHelper(ConnectionService(ApplicationProvider.getApplicationContext()))
        var webCalls = 0
        val web: suspend () -> String = { webCalls++; "web" }

        assertEquals(UiState.Success("CACHED"), helper.tryRequest("t", cache = { "cached" }, mapper = { it.uppercase() }, webRequest = web))
        assertEquals(0, webCalls)
        assertEquals(UiState.Success("WEB"), helper.tryRequest("t", bypassCache = true, cache = { "cached" }, mapper = { it.uppercase() }, webRequest = web))
        assertEquals(1, webCalls)

        val failing: suspend () -> String = { throw IOException("down") }
        assertEquals(UiState.Success("STALE"), helper.tryRequest("t", fallback = { "stale" }, mapper = { it.uppercase() }, webRequest = failing))
        assertTrue(helper.tryRequest<String, String>("t", mapper = { it }, webRequest = failing) is UiState.Error)

        val flowStates = helper.tryRequestFlow("t", cache = { null }, fallback = { "stale" }, mapper = { it }, webRequest = failing).toList()
        assertEquals(listOf(UiState.Success("stale")), flowStates)
    }
}
