/*
 * Wires a LocationCommonRepository by hand from a Retrofit API on the StubServers base URL, a
 * fresh Room YrDatabase and a fixed "nb" language. It then reads one location twice: first with
 * the servers running, then after StubServers.stop(). The second read can only succeed from what
 * the first stored, so a matching name shows that the row reached the cache. Between the two
 * reads, a geo search goes through the same repository and must find at least one place.
 */
package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ApiFactory
import app.location.GeoState
import app.location.repository.LocationCommonRepository
import app.search2.SearchRepository
import app.units.DistanceFormatter
import connection.ConnectionService
import datasource.request.RequestHelper
import kotlinx.coroutines.runBlocking
import location.LocationId
import location.data.LocationDataSource
import mapper.LocationMapper
import no.renrolor.yrcommon.datasource.cache.YrDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import platform.LocalizedResources
import state.TextState
import stubs.StubServers
import ui.state.UiState

/** A location is fetched from the API stand-in into the Room cache and is served from the cache once the API is
 *  gone; a geo fix finds the nearby places through the same request rule. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LocationCacheTest {
    /**
     * Runs after every test, so the servers are also stopped when an assertion fails before the
     * test's own stop call.
     */
    @After
    fun stopServers() = StubServers.stop()

    @Test
    fun locationComesFromTheApiIntoTheCache() = runBlocking {
        StubServers.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val api = ApiFactory(StubServers.apiBaseUrl(), 10, true).yrApi
        val db = YrDatabase.create(app)
        // The app's language setting, as the language provider reports it.
        val language = object : TextState {
            override fun text() = "nb"
            override fun enabled() = true
        }
        val repository = LocationCommonRepository(
            LocationDataSource(api, db.locationRepository),
            SearchRepository(api, db.moonDao),
            RequestHelper(ConnectionService(app)),
            language,
            LocationMapper(DistanceFormatter(LocalizedResources(app))),
        )

        val fromApi = repository.getLocationSuspend(LocationId("1-72837"), false)
        // The state's toString() is the failure message, so an Error state shows its content when
        // the assertion fails.
        assertTrue(fromApi.toString(), fromApi is UiState.Success)
        val name = (fromApi as UiState.Success).data.name

        val nearby = repository.searchByGeoLocation(GeoState.GeoFix(10.75, 59.91, 50f, System.currentTimeMillis()))
        // locations may be null at two levels; orEmpty() turns that into an empty list, so the
        // assertion fails instead of throwing.
        assertTrue(nearby.toString(), (nearby as UiState.Success).data.locations?.locations.orEmpty().isNotEmpty())

        StubServers.stop()
        // The same call as the first read, now with no server to answer, so the name can only come
        // from the Room cache.
        val fromCache = repository.getLocationSuspend(LocationId("1-72837"), false)
        assertEquals(name, (fromCache as UiState.Success).data.name)
        db.close()
    }
}
