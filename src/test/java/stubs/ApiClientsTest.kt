package stubs

import app.api.ApiFactory
import kotlinx.coroutines.runBlocking
import no.renrolor.yr.domain.dto.user.CustomNameDto
import no.renrolor.yr.domain.dto.user.UserFavoriteDto
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Response
import java.time.Instant

/** The app's own Retrofit clients, built as ApiFactory builds them, read the stand-in's endpoints into their DTOs. */
class ApiClientsTest {
    /**
     * The servers start once for the whole class, before any instance exists.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = StubServers.start()
        @AfterClass @JvmStatic fun stop() = StubServers.stop()
    }

    /**
     * Built per test instance, after the class-level start, so the base URL is already known here.
     */
    private val factory = ApiFactory(StubServers.apiBaseUrl(), 10, true)
    private val api = factory.yrApi

    /**
     * Fails with the call's name and HTTP code unless the status is 2xx; a successful answer with
     * no body throws on the !!.
     */
    private fun <T> Response<T>.read(name: String): T {
        assertTrue("$name: HTTP ${code()}", isSuccessful)
        return body()!!
    }

    @Test
    fun everyEndpointReadsIntoItsDto_forTwoPlaces() = runBlocking {
        factory.versionApi.getMinimumVersionSuspend().read("version")
        // Each lambda's last expression, the forecast, becomes the list element, so the two
        // places' forecasts are compared below.
        val forecasts = listOf("1-72837", "1-211102").map { id ->
            val location = api.getLocation(id, "nb").read("$id location")
            // The nowcast is fetched only when the location carries a "now" link.
            location.links?.now?.href?.let { api.getNowcastForLocation(it).read("$id nowcast") }
            api.getAutoTextForLocation(id, "nb").read("$id autotext")
            api.getWarnings(id, "nb").read("$id warnings")
            api.getExtremeByLocationId(id, "nb").read("$id extreme")
            api.getAirQualityForecast(id, "nb").read("$id air quality")
            api.getObservationForLocation(id).read("$id observations")
            api.getNearestWaterTemperatures(id, "nb").read("$id water")
            api.getSubSeasonalForecast(id).read("$id 21 days")
            api.getAirPollenForecast(id, "nb").read("$id pollen")
            api.getTideForecast(id).read("$id tide")
            api.getWebCams(id, "nb").read("$id webcams")
            api.getAurora(id, "nb").read("$id aurora")
            api.getCelestialEventsForLocation(id).read("$id celestial")
            api.getCelestialEventsMultipleDaysForLocation(id).read("$id celestial days")
            api.getCelestialEventsSingleDayForLocation(id, "nb").read("$id celestial day")
            // Bathing spots and the position search need the location's coordinates; a location
            // without a position fails here.
            val position = location.position!!
            api.getNearestBathingSpots(position.lat.toString(), position.lon.toString(), "nb", 10000).read("$id bathing")
            api.searchForLocation("nb", position.lat.toString(), position.lon.toString(), 500).read("$id by position")
            api.getForecastForLocation(id, "nb").read("$id forecast")
        }
        assertNotEquals(forecasts[0], forecasts[1])
        api.searchForLocation("nb", "tromso").read("search")
        api.getSearchSuggestionForLocation("nb", "Ber").read("suggest")
        // Its answer is not read, so its status is not checked.
        api.getServiceAnnouncementSuspend("nb")

        // The token expires 600 seconds from now.
        val claims = mapOf("sub" to "user-1", "token_use" to "access", "exp" to Instant.now().epochSecond + 600)
        val auth = "Bearer " + LoginServer.sign(claims)
        api.setAllUserFavorites(auth, listOf("1-72837", "1-92416")).read("favourites")
        // These answers are not read, so their statuses are not checked.
        api.deleteUserFavorite(auth, "1-92416")
        api.setCustomName(auth, CustomNameDto("1-72837", "Home"))
        api.insertUserVisited(auth, UserFavoriteDto("1-10001"))
        val user = api.getUserData(auth).read("user data")
        assertTrue(user.toString(), "1-72837" in user.toString() && "Home" in user.toString())
        assertEquals(401, api.getUserData("Bearer nope").code())
    }
}
