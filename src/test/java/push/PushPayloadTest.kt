/*
 * Maps push data payloads, given as string maps, through AuroraMapper and ForecastDataMapper with
 * real formatters over Robolectric resources and one fixed unit setting. In the aurora case a
 * stored custom name for the payload's location replaces the payload's name in the title, and the
 * expected time appears in the formatted text. The forecast case shows temperatures rounded to
 * whole degrees, sleet folded into snow and a missing wind key leaving the wind line null.
 */
package push

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.units.DateFormatter
import app.units.IntervalFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import app.userstate.UserState2
import app.weather.alerts.ForecastResult.Success2.Precipitation.PrecipitationPhase
import location.LocationId
import notification.aurora.AuroraMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import platform.LocalizedResources
import weather.ForecastDataMapper

/** Jobs 56-57: the data payloads of the daily-forecast and aurora pushes, mapped for their notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushPayloadTest {
    private val res = LocalizedResources(ApplicationProvider.getApplicationContext<Application>())
    /**
     * Celsius, metres per second, millimetres, metres and a 24-hour clock; the expected strings
     * below assume these units.
     */
    private val units = CategoryUnitSetting(
        TemperatureUnit.Celsius, WindUnit.MetersPerSecond, PrecipitationUnit.Millimeter,
        DistanceUnit.Meter, HourFormat.Format24, is24HourTimeFormat = true,
    )

    @Test
    fun auroraPayloadUsesTheCustomNameAndTheExpectedTime() {
        val mapper = AuroraMapper(DateFormatter(res), TimeFormatter(IntervalFormatter(res), res), res)
        val data = mapOf("locationId" to "1-72837", "locationName" to "Oslo", "intensity" to "high", "expectedAt" to "2026-12-15T22:30:00+01:00")

        // The custom name list pairs a location id string with a name, matching the payload's
        // locationId.
        val result = mapper.mapAuroraItem(data, units, listOf(UserState2.CustomName("1-72837", "Home")))

        // The title is the intensity, a colon, then the custom name Home in place of Oslo.
        assertEquals("high: Home", result.title)
        assertEquals(LocationId("1-72837"), result.locationId)
        // The formatted text is passed as the assertion message, so it shows when 22:30 is
        // missing.
        assertTrue(result.temperature, result.temperature.contains("22:30"))
    }

    @Test
    fun dailyForecastPayloadFormatsValuesAndFoldsSleetIntoSnow() {
        val mapper = ForecastDataMapper(TemperatureFormatter(res), WindFormatter(res), PrecipitationFormatter(res))
        val data = mapOf(
            "locationId" to "1-72837", "title" to "Oslo", "body" to "Sleet later", "maxTemp" to "3.4",
            "minTemp" to "-1.6", "precipitation" to "2.5", "precipitationPhase" to "sleet",
        )

        // No custom names, so the payload's title stays the name.
        val result = mapper.mapForecast(data, units, emptyList())

        assertEquals("Oslo", result.name)
        // 3.4 becomes 3° and -1.6 becomes -2°, each rounded to the nearest whole degree.
        assertEquals("3°", result.temperature.max)
        assertEquals("-2°", result.temperature.min)
        assertEquals(PrecipitationPhase.Snow, result.precipitation.phase)
        // Only the start of the amount is checked, leaving the unit text that follows free.
        assertTrue(result.precipitation.amount!!.startsWith("2.5"))
        // No wind in the payload: the wind line is left out.
        assertNull(result.wind)
    }
}
