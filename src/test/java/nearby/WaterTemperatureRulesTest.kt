/*
 * Checks how WaterTemperatureMapper combines water-temperature readings and bathing spots from the
 * stub API into a WaterTemperatureState, and how BathingSpotsMapper orders spots. The companion
 * starts the stub servers before the class and stops them after. The first test takes its
 * expectations from the fetched data rather than fixed values. The second test passes UiState
 * inputs straight in, with no network.
 */
package nearby

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ApiFactory
import app.aurora2.WaterTemperatureMapper
import testutil.TestAppSettings
import app.location.LocationState
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.settings2.SettingsDataSource
import app.units.DistanceFormatter
import app.units.IntervalFormatter
import app.units.TimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import platform.LocalizedResources
import spotmapping.BathingSpotsMapper
import stubs.StubServers
import ui.state.UiState
import watertemp.WaterTemperatureState

/**
 * Water temperatures and bathing spots near Bergen from the API stand-in: warm water above 0 °C,
 * bathing spots only while fewer than six readings are listed and never twice, the loading and
 * failure rules, and bathing spots offered nearest first.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class WaterTemperatureRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = StubServers.start()
        @AfterClass @JvmStatic fun stop() = StubServers.stop()
    }

    private val platform = TestAppSettings()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val api = ApiFactory(StubServers.apiBaseUrl(), 10, true).yrApi
    private val res = LocalizedResources(context)
    private val distances = DistanceFormatter(res)
    /**
     * TimeFormatter gets its own IntervalFormatter, not the one passed first. Both wrap the same
     * res.
     */
    private val mapper = WaterTemperatureMapper(
        res, IntervalFormatter(res), distances, TimeFormatter(IntervalFormatter(res), res), SettingsDataSource(platform, context),
    )
    private val units = CategoryUnitSetting(
        TemperatureUnit.Celsius, WindUnit.MetersPerSecond, PrecipitationUnit.Millimeter,
        DistanceUnit.Meter, HourFormat.Format24, true,
    )
    /**
     * The identifier matches the one sent to getNearestWaterTemperatures, so the state is mapped
     * for the place the readings came from.
     */
    private val bergen = LocationState.LocationData(identifier = "1-92416", name = "Bergen")

    @Test
    fun readingsAndSpotsAreListedByTheRules() = runBlocking {
        // body() is null for a non-success response, so !! fails the test before any mapping.
        val readings = api.getNearestWaterTemperatures("1-92416", "nb").body()!!
        val spots = api.getNearestBathingSpots("60.3913", "5.3221", "nb", 10000).body()!!
        val state = mapper.map(UiState.Success(readings), UiState.Success(spots), bergen, units)
        // The cast throws if two successful inputs map to Loading, Empty or Failed.
        val listed = (state as WaterTemperatureState.WaterTemperatures)
        val nearest = readings.waterTemperatures.nearestLocations
        // A null or zero temperature is not warm, e.g. readings [4.5, 0, null] give [true, false,
        // false]. Comparing whole lists also checks that every reading is listed, in order.
        assertEquals(nearest.map { (it.temperature ?: 0f) > 0f }, listed.waterTemperatures.map { it.isWarm })
        // With six or more readings no spot may be added; with five or fewer spots are merged in.
        if (nearest.size >= 6) {
            assertTrue(listed.bathingSpots.isEmpty())
        } else {
            val readingIds = listed.waterTemperatures.map { it.locationId.id }.toSet()
            // A spot sharing an id with a listed reading must be left out.
            assertTrue(listed.bathingSpots.none { it.locationId.id in readingIds })
            // Every other spot is kept, e.g. 4 spots with 1 id among the readings gives 3.
            assertEquals(spots.count { it.id !in readingIds }, listed.bathingSpots.size)
        }

        val offered = (BathingSpotsMapper(distances).map(bergen, UiState.Success(spots), units) as UiState.Success).data.spots
        // A spot without a distance sorts last. sortedBy is stable, so ties keep their fetched
        // order, and the mapper must match it exactly.
        val byDistance = spots.sortedBy { it.distance ?: Float.MAX_VALUE }.map { it.id }
        assertEquals(byDistance, offered.map { it.locationId.id })
    }

    @Test
    fun loadingWinsAndBothFailuresFail() {
        val none = UiState.Success(emptyList<no.renrolor.yr.domain.dto.LocationDto>())
        // Readings still loading give Loading even though the spots list has arrived.
        assertEquals(WaterTemperatureState.Loading, mapper.map(UiState.Loading, none, bergen, units))
        // Failed comes only when both inputs are errors, here of two different kinds.
        assertEquals(WaterTemperatureState.Failed,
            mapper.map(UiState.Error.AppError(null), UiState.Error.NoNetwork(null), bergen, units))
        // A readings error with an empty successful spots list gives Empty, not Failed.
        assertEquals(WaterTemperatureState.Empty, mapper.map(UiState.Error.AppError(null), none, bergen, units))
    }
}
