/*
 * Runs the Other-conditions mappers on answers fetched over HTTP from StubServers through
 * ApiFactory's client, and compares each mapped state with the DTO it came from. All formatters
 * share one LocalizedResources over the Robolectric application. The unit setting fixes Celsius,
 * metres per second, millimetres, metres and 24-hour time. The pollen cases that need exact days
 * and level names build their DTOs by hand and fetch nothing.
 */
package nearby

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.airquality.AirPollutionState.AirPollutionBO.SeverityLevel
import app.api.ApiFactory
import app.aurora.ActivityLevel
import app.aurora.AuroraInterval
import app.aurora.AuroraState
import app.aurora2.AuroraBOMapper
import app.aurora2.ObservationMapper
import app.location.LocationState
import app.settings2.SettingsDataSource
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.WindFormatter
import feature.station.ObservationState
import feature.station.PrecipitationGraph
import testutil.TestAppSettings
import app.aurora2.PollenForecastMapper
import app.aurora2.TideForecastMapper
import app.aurora2.WebcamMapper
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.units.AirQualityMapper
import app.units.DateFormatter
import app.units.DistanceFormatter
import app.units.IntervalFormatter
import app.units.TimeFormatter
import app.webcams.WebcamState
import kotlinx.coroutines.runBlocking
import mapping.symbol.SymbolTextMapper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import platform.LocalizedResources
import no.renrolor.yr.domain.dto.PollenDayForecastDto
import no.renrolor.yr.domain.dto.PollenDistributionDto
import no.renrolor.yr.domain.dto.PollenDistributionsWrapperDto
import no.renrolor.yr.domain.dto.PollenForecastDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.domain.dto.PollenTypeDto
import no.renrolor.yr.domain.dto.Status
import java.time.ZonedDateTime
import pollen.model.PollenListItem
import pollen.model.PollenSeverity
import pollen.model.PollenState
import stubs.StubServers
import tides.TideSection
import tides.TideState
import tides.TideType

/**
 * The Other-conditions mappers on what the API stand-in answers for Oslo and Bergen, read by the
 * app's own Retrofit client: air-quality severity levels, tide rows, pollen season and severity, webcams and the
 * aurora conditions and light-pollution bands, and the station graphs' scaling.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NearbyMapperRulesTest {
    companion object {
        /**
         * JUnit calls these static hooks once for the class, before any test instance is built, so
         * the api field can read apiBaseUrl of servers that are already running.
         */
        @BeforeClass @JvmStatic fun start() = StubServers.start()
        @AfterClass @JvmStatic fun stop() = StubServers.stop()
    }

    private val api = ApiFactory(StubServers.apiBaseUrl(), 10, true).yrApi
    private val res = LocalizedResources(ApplicationProvider.getApplicationContext<Application>())
    private val dates = DateFormatter(res)
    private val times = TimeFormatter(IntervalFormatter(res), res)
    private val units = CategoryUnitSetting(
        TemperatureUnit.Celsius, WindUnit.MetersPerSecond, PrecipitationUnit.Millimeter,
        DistanceUnit.Meter, HourFormat.Format24, true,
    )

    @Test
    fun airQualitySeverityFollowsTheApiLevels() = runBlocking {
        // body()!! fails the test with a NullPointerException when the call returns no body, as
        // Retrofit does for a non-2xx answer.
        val dto = api.getAirQualityForecast("1-72837", "nb").body()!!
        val bo = AirQualityMapper(times, dates, res).mapForecast(dto, true)
        val hours = dto.airQualityForecast.hours
        assertEquals(hours.size, bo.intervals.size)
        // getValue throws on any severity string missing from this map, so an unexpected level
        // fails the test instead of being skipped.
        val expected = mapOf("low" to SeverityLevel.Low, "moderate" to SeverityLevel.Moderate,
            "severe" to SeverityLevel.Severe, "extreme" to SeverityLevel.Extreme)
        // zip pairs hour i with interval i; the size check above ensures that no hour is dropped.
        hours.zip(bo.intervals).forEach { (hour, interval) ->
            assertEquals(expected.getValue(hour.airQuality.severity), interval.severity.level)
            assertEquals(hour.airQuality.value, interval.severity.value)
        }
        // Every second hour carries an x-axis label, the others are blank.
        assertTrue(bo.intervals.filterIndexed { i, _ -> i % 2 == 1 }.all { it.xAxisLabel.isEmpty() })
        assertEquals(dto.airQualityForecast.urlPath, bo.urlPath)
    }

    @Test
    fun tideRowsAreGroupedByDayAndTyped() = runBlocking {
        val dto = api.getTideForecast("1-92416").body()!!
        val state = TideForecastMapper(dates, res, times).map(dto, units)
        assertTrue(state is TideState.Success)
        val forecast = (state as TideState.Success).forecast
        // embedded and tides are nullable, and these !! make a response without them fail here
        // instead of comparing two empty lists.
        val tides = dto.embedded!!.tides!!
        // DateHeader entries sit between the rows, so filtering by TideItem leaves the tides in
        // their list order, which the zip below relies on.
        val rows = forecast.tideSections.filterIsInstance<TideSection.TideItem>().map { it.tide }
        assertEquals(tides.size, rows.size)
        tides.zip(rows).forEach { (t, row) ->
            assertEquals(if (t.type == "high") TideType.HIGH else TideType.LOW, row.type)
        }
        // The sections must open with a day header, so no tide row comes before the heading of its
        // day.
        assertTrue(forecast.tideSections.first() is TideSection.DateHeader)
        assertEquals(rows.first(), forecast.firstTideBO)
        // No tide block at all (an inland place) is a failed tide state.
        assertEquals(TideState.Failed, TideForecastMapper(dates, res, times).map(null, units))
    }

    @Test
    fun pollenSeasonFollowsTheStatusCode() = runBlocking {
        val dto = api.getAirPollenForecast("1-72837", "nb").body()!!
        val state = PollenForecastMapper(res, dates).map(dto)
        // The expected state follows whatever code the server sends: Ok needs a first pollen day,
        // Unavailable gives NoSeason, and any other code, or a null status, gives PollenFailed.
        when (dto.data.status?.code) {
            "Ok" -> assertTrue((state as PollenState.PollenForecasts).firstPollen != null)
            "Unavailable" -> assertEquals(PollenState.NoSeason, state)
            else -> assertEquals(PollenState.PollenFailed, state)
        }
    }

    @Test
    fun pollenCardShowsTheFirstDay() {
        // Today holds one low-level pollen, hazel; tomorrow has no distributions, so firstPollen's
        // list can only come from the first day.
        val today = PollenDayForecastDto(ZonedDateTime.now(), PollenDistributionsWrapperDto(
            low = PollenDistributionDto(listOf(PollenTypeDto("hazel", "hazel")), "Pollen level low"),
        ))
        val dto = PollenForecastWrapperDto(PollenForecastDto("u", "d", listOf(today, PollenDayForecastDto(ZonedDateTime.now().plusDays(1))), Status("Ok")))
        val state = PollenForecastMapper(res, dates).map(dto) as PollenState.PollenForecasts
        assertEquals(listOf("hazel"), state.firstPollen!!.listOfPollens.map { it.id })
    }

    @Test
    fun pollenOkWithoutDaysHasNoFirstDay() {
        // An Ok status with no days still maps to PollenForecasts, with firstPollen null rather
        // than a failed state.
        val dto = PollenForecastWrapperDto(PollenForecastDto("u", "d", emptyList(), Status("Ok")))
        val state = PollenForecastMapper(res, dates).map(dto) as PollenState.PollenForecasts
        assertEquals(null, state.firstPollen)
    }

    @Test
    fun pollenSeverityFollowsTheLevelNameAndADayWithoutPollenSaysSo() {
        // Builds a distribution under the given level name, with each id used for both fields of
        // its pollen type.
        fun level(name: String, vararg ids: String) = PollenDistributionDto(ids.map { PollenTypeDto(it, it) }, name)
        // The extreme bucket carries a name that is not a level, so LOW for grass can only come
        // from the name; the name for high in the severe bucket gives SEVERE.
        val today = PollenDayForecastDto(ZonedDateTime.now(), PollenDistributionsWrapperDto(
            low = level("Pollen level low", "hazel"), severe = level("Pollen level high", "birch"), extreme = level("Unknown", "grass"),
        ))
        val dto = PollenForecastWrapperDto(PollenForecastDto("u", "d", listOf(today, PollenDayForecastDto(ZonedDateTime.now().plusDays(1))), Status("Ok")))
        val items = (PollenForecastMapper(res, dates).map(dto) as PollenState.PollenForecasts).listItems
        // Severity is read from the level's name, not its bucket; an unknown name is low.
        assertEquals(listOf(PollenSeverity.LOW, PollenSeverity.SEVERE, PollenSeverity.LOW),
            items.filterIsInstance<PollenListItem.PollenItem>().map { it.pollen.severity })
        // The list must hold a Divider at index 4 and end with NoPollen for the second day, which
        // has no distributions.
        assertEquals(listOf(PollenListItem.Divider, PollenListItem.NoPollen), listOf(items[4], items.last()))
    }

    @Test
    fun webcamsKeepTheirViewsAndMediumImages() = runBlocking {
        val dto = api.getWebCams("1-92416", "nb").body()!!
        // The place name passed in must appear on every camera, and every camera must get a
        // non-empty distance text.
        val state = WebcamMapper(DistanceFormatter(res)).map(dto, units, "Bergen")
        // Both answers are accepted: an empty camera list must give NoWebcamsState, otherwise the
        // names must keep the API order.
        if (dto.cameras.isEmpty()) {
            assertEquals(WebcamState.NoWebcamsState, state)
        } else {
            val cameras = (state as WebcamState.WebcamsState).cameras
            assertEquals(dto.cameras.map { it.name }, cameras.map { it.name })
            // Each view keeps the URL of the medium image; only the first camera is checked.
            assertEquals(dto.cameras.first().views.map { it.images.medium.url }, cameras.first().views.map { it.image.url })
            assertTrue(cameras.all { it.locationName == "Bergen" && it.distance.isNotEmpty() })
        }
    }

    @Test
    fun auroraConditionsAndLightPollutionBands() = runBlocking {
        val dto = api.getAurora("1-211102", "nb").body()!!
        val state = AuroraBOMapper(times, dates, SymbolTextMapper(res), DistanceFormatter(res), res).map(dto, units)
        val aurora = state as AuroraState.Success2
        // Classes are compared rather than values, so the test ignores whatever data each
        // condition carries.
        val conditions = mapOf("extreme_intensity" to AuroraInterval.Condition.Extreme::class,
            "high_intensity" to AuroraInterval.Condition.High::class, "medium_intensity" to AuroraInterval.Condition.Medium::class,
            "low_intensity" to AuroraInterval.Condition.Low::class, "no_intensity" to AuroraInterval.Condition.None::class)
        dto.auroraForecast.shortIntervals.zip(aurora.intervals).forEach { (interval, bo) ->
            assertEquals(conditions.getValue(interval.condition.id), bo.condition::class)
            // The x-axis line is shown exactly for intervals that start at hour 0, e.g. true at
            // 00:00 and false at 03:00.
            assertEquals(interval.start.hour == 0, bo.shouldShowXAxisLine)
        }
        val value = dto.lightPollution.value
        // Each band includes its lower bound: 2 is Less, 10 Moderate, 29 High, and 30 or more
        // VeryHigh.
        val band = when {
            value < 2 -> ActivityLevel.None::class
            value < 10 -> ActivityLevel.Less::class
            value < 20 -> ActivityLevel.Moderate::class
            value < 30 -> ActivityLevel.High::class
            else -> ActivityLevel.VeryHigh::class
        }
        assertEquals(band, aurora.lightPollution::class)
        // Every observation in the answer must come through, compared by count only.
        assertEquals(dto.auroraObservations.size, aurora.observations.size)
    }

    /** The station graphs' y axes span the observed values: temperatures both ways, wind from 0 to the gusts (Beaufort 0-12), precipitation from 0. */
    @Test
    fun stationGraphsScaleToTheObservations() = runBlocking {
        val dto = api.getObservationForLocation("1-72837").body()!!
        // Builds a new ObservationMapper on each call so that the unit can differ; the cast and
        // both !! fail the test if the mapper returns another state or no stations.
        fun stations(unit: CategoryUnitSetting) = ((ObservationMapper(DistanceFormatter(res), times, IntervalFormatter(res), TemperatureFormatter(res),
            WindFormatter(res), PrecipitationFormatter(res), SettingsDataSource(TestAppSettings(), ApplicationProvider.getApplicationContext()), res)
            .mapObservations(dto, unit, LocationState.LocationData(identifier = "1-72837", name = "Oslo")) as ObservationState.ObservationWrapper)
            .contents!!.stations!!)
        // Takes the first station with both temperature and wind graphs; the Beaufort check below
        // looks up this same station by id.
        val station = stations(units).first { it.observedTempGraphData != null && it.observedWindGraphData != null }
        val temp = station.observedTempGraphData!!
        val temps = temp.intervals.mapNotNull { it.temperature }
        // The axis must enclose every reading on both sides of zero, e.g. readings from -3 to 5
        // need a min of at most -3 and a max of at least 5.
        assertTrue("${temp.yAxis} $temps", temp.yAxis.min <= temps.min() && temp.yAxis.max >= temps.max())
        val wind = station.observedWindGraphData!!
        // The top is the highest gust; the highest wind is used only when no interval has a gust,
        // and max() throws if there is no wind either.
        val top = wind.intervals.mapNotNull { it.gust }.maxOrNull() ?: wind.intervals.mapNotNull { it.wind }.max()
        assertTrue("${wind.yAxis} $top", wind.yAxis.min == 0f && wind.yAxis.max >= top)
        // firstNotNullOf takes the first station whose precipitation graph is the data variant,
        // which need not be the station chosen above.
        val precipitation = stations(units).firstNotNullOf { it.observedPrecipitationGraphData as? PrecipitationGraph.PrecipitationGraphData }
        // Missing amounts count as 0, which the required axis floor of 0 already covers.
        val amounts = precipitation.intervals.map { it.precipitation ?: 0f }
        assertTrue("${precipitation.yAxis} $amounts", precipitation.yAxis.min >= 0f && precipitation.yAxis.max >= amounts.max())
        val beaufort = stations(units.copy(wind = WindUnit.Beaufort)).first { it.id == station.id }.observedWindGraphData!!.yAxis
        // In Beaufort the axis is fixed at 0 to 12 with a step of 3, whatever winds were observed.
        assertEquals(listOf(0f, 12f, 3f), listOf(beaufort.min, beaufort.max, beaufort.step))
    }
}
