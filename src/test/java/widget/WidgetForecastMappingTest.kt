/*
 * Tests ForecastWidgetMapper on forecasts built in code. The first test stores a forecast through
 * the Room DAO of a Koin graph and reads it back through ForecastDataSource. It then checks that
 * the dynamic widget model and the clock widget data agree on the now row and the long rows. The
 * second test feeds a ForecastDto straight to the mapper to see which hourly interval becomes the
 * now row when the place's UTC offset is not the device's. Both build the mapper by hand from
 * formatters that share one fake StringProvider.
 */
package widget

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cache2.ForecastDb
import app.core.StringProvider
import app.di.DatabaseModule
import app.di.yrApiModule
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.ui.mapper.ForecastWidgetMapper
import app.ui.mapper.NowcastMapper
import app.units.DateFormatter
import app.units.IntervalFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import app.weather.source.ForecastDao
import datasource.forecast.ForecastDataSource
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import location.LocationId
import mapping.symbol.SymbolTextMapper
import no.renrolor.yr.domain.dto.FeelsLikeDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.SymbolDto
import no.renrolor.yr.domain.dto.TemperatureDto
import no.renrolor.yr.domain.dto.WindDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import strings.StringKey

/** Jobs 64-67: a forecast cached in Room becomes the medium (dynamic) and clock widgets' models through ForecastWidgetMapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetForecastMappingTest {
    @After
    fun tearDown() {
        // The first test starts Koin globally, so it is stopped after each test to let the next
        // startKoin run.
        stopKoin()
    }

    private val strings = object : StringProvider {
        override fun isReady() = true
        // Returns the key's enum name and drops the format arguments, so any text the mapper
        // builds from string keys is the key name.
        override fun getFormattedString(stringsBO: StringKey, vararg formatArgs: Any) = stringsBO.name
        override fun getStringByIdentifier(identifier: String) = identifier
        override fun setLanguage(languageCode: String) {}
    }
    /**
     * Celsius, metres per second and millimetres, with the first entry of the distance and
     * hour-format enums.
     */
    private val units = CategoryUnitSetting(
        TemperatureUnit.Celsius, WindUnit.MetersPerSecond, PrecipitationUnit.Millimeter,
        DistanceUnit.entries.first(), HourFormat.entries.first(), true,
    )

    /**
     * Every interval has symbol 3, wind from 180° at 12, and a feels-like value equal to its
     * temperature, so only start, length and temperature vary.
     */
    private fun interval(start: ZonedDateTime, hours: Long, temp: Float) = ForecastIntervalDto(
        start = start, end = start.plusHours(hours), symbol = SymbolDto(no = 3), temperature = TemperatureDto(value = temp),
        wind = WindDto(direction = 180f, speed = 12f), feelsLike = FeelsLikeDto(temp),
    )

    @Test
    fun cachedForecastBecomesDynamicAndClockWidgetModels() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            // ForecastDataSource gets both of its constructor arguments from the database and API
            // modules.
            modules(DatabaseModule.module, yrApiModule, module { single { ForecastDataSource(get(), get()) } })
        }.koin
        // Truncated to the hour so that the first short interval starts on the current hour and
        // can be the now row.
        val now = ZonedDateTime.now().withMinute(0).withSecond(0).withNano(0)
        // Six hourly intervals with temperatures -2, -1, 0, 1, 2 and 3, so the current hour is -2.
        val short = (0L until 6L).map { interval(now.plusHours(it), 1, -2f + it) }
        // Twelve six-hour intervals covering 72 hours, all at 4°.
        val long = (0L until 12L).map { interval(now.plusHours(6 * it), 6, 4f) }
        val cached = runBlocking {
            withContext(Dispatchers.IO) {
                // The insert runs on the IO dispatcher. The row is stored under the same id that
                // getCache is then asked for, with a date one minute ahead.
                koin.get<ForecastDao>().insertForecast(ForecastDb("1-72837", ForecastDto("", "", null, short, long), Date(System.currentTimeMillis() + 60_000)))
            }
            // With byPassCache false the forecast comes back from the stored row, and !! fails the
            // test if nothing comes back.
            koin.get<ForecastDataSource>().getCache(LocationId("1-72837"), byPassCache = false)!!
        }
        val intervals = IntervalFormatter(strings)
        val time = TimeFormatter(intervals, strings)
        val mapper = ForecastWidgetMapper(
            SymbolTextMapper(strings), TemperatureFormatter(strings), time, DateFormatter(strings), intervals,
            NowcastMapper(time), WindFormatter(strings), strings,
        )

        val dynamic = mapper.buildDynamicWidget(cached, units)!!
        // The current hour is the "now" row: -2 °C (cold), wind 12 m/s from 180°, symbol 03 with no variant
        assertEquals(ForecastNowInterval("03", Temperature("-2°", false), Wind.WindValues(180f, 12, false)), dynamic.getNowIntervalValue())
        // Only four of the twelve long intervals become long rows. The first shows 4° with the
        // flag true, where -2° had it false.
        assertEquals(4, dynamic.getLongIntervalsValue().size)
        assertEquals(Temperature("4°", true), dynamic.getLongIntervalsValue().first().temperature)
        // Days after today, in forecast order, each with the day's max/min and at most four symbols
        val days = long.map { it.start.dayOfYear }.distinct().filter { it != now.dayOfYear }
        // At 10:00 the long starts run to 16:00 two days later, so the expected list is the next
        // two days.
        assertEquals(days, dynamic.getDayIntervalsValue().map { it.dayOfYear })

        val clock = mapper.createWidgetData(units, cached, "Europe/Oslo")!!
        assertEquals(dynamic.getNowIntervalValue(), clock.nowInterval)
        assertEquals(dynamic.getLongIntervalsValue(), clock.longIntervals)
        // The offset text for the given zone starts with GMT.
        assertEquals(true, clock.timeOffset!!.startsWith("GMT"))
    }

    @Test
    fun nowRowIsTheCurrentHourOfAPlaceInAnotherTimeZone() {
        // The place's clock is eight hours from the device's; its hourly intervals carry the place's offset
        val device = ZonedDateTime.now().offset.totalSeconds / 3600
        // Device offset in whole hours (division truncates), shifted by 8 within the valid range:
        // UTC+1 gives UTC+9, UTC+10 gives UTC+2.
        val hour = ZonedDateTime.now(ZoneOffset.ofHours(if (device <= 4) device + 8 else device - 8)).truncatedTo(ChronoUnit.HOURS)
        // Seven hourly intervals from three hours before the place's current hour to three after,
        // at 10° to 16°.
        val short = (0L until 7L).map { interval(hour.plusHours(it - 3), 1, 10f + it) }
        val intervals = IntervalFormatter(strings)
        val time = TimeFormatter(intervals, strings)
        val mapper = ForecastWidgetMapper(
            SymbolTextMapper(strings), TemperatureFormatter(strings), time, DateFormatter(strings), intervals,
            NowcastMapper(time), WindFormatter(strings), strings,
        )

        val dynamic = mapper.buildDynamicWidget(ForecastDto("", "", null, short, emptyList()), units)!!
        // 13° is index 3, the interval starting at the place's current hour.
        assertEquals(Temperature("13°", true), dynamic.getNowIntervalValue().temperature)
    }
}
