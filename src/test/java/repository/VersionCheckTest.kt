/*
 * Tests how the version repository judges the app against a version file whose minimum each test
 * sets. check writes that minimum into a system property, starts the stub servers, builds the
 * version API from the URL resource and returns the first LoadState the repository emits. tearDown
 * stops the servers and clears the property after every test.
 */
package repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.api.ApiFactory
import app.loadstate.LoadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.renrolor.yr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import versiondata.VersionDataSource

/** Job 4: the app-version check against the version file at R.string.version_url (the stand-in API server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionCheckTest {
    @After
    fun tearDown() {
        stubs.StubServers.stop()
        System.clearProperty("stubs.minVersion")
    }

    private fun check(minimumVersion: Int): LoadState {
        // The minimum goes into the property before the servers start, so every test has to call
        // check with its own value.
        System.setProperty("stubs.minVersion", minimumVersion.toString())
        stubs.StubServers.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val api = ApiFactory(context.getString(R.string.version_url), 10, true).versionApi
        // runBlocking waits only for the first state the flow emits and collects nothing after it.
        return runBlocking { VersionRepository(VersionDataSource(api), context).getVersion().first() }
    }

    @Test
    fun versionOlderThanTheVersionFileIsTooOld() {
        // The test expects TooOld, so a minimum of 1,000,000 has to be higher than the app's own
        // version.
        assertEquals(LoadState.TooOld, check(minimumVersion = 1_000_000))
    }

    @Test
    fun versionTheVersionFileAllowsIsValid() {
        // A minimum of 0 is met by any version, so the check gives Valid.
        assertEquals(LoadState.Valid, check(minimumVersion = 0))
    }
}
