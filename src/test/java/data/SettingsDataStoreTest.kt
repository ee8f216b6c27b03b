package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import testutil.TestAppSettings
import app.settings.HourFormat
import app.settings.LocationSource
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.settings2.SettingsDataSource
import app.settings2.SettingsToOldArchitecture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.LocationId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import permissions.PermissionStatus

/** Settings in the DataStore: unit writes reach the unit flow and the blocking old-architecture reads; turning
 *  current location off moves a GeoLocation start location to LastLocation; the location flow joins the
 *  stored flag with the platform's permissions; selecting a location is remembered as the last one. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SettingsDataStoreTest {
    private val permissions = MutableStateFlow(PermissionStatus(true, false, false, true, true, true))

    /** The platform side of the settings, as the device reports it (only observeState is read here). */
    private val platform = TestAppSettings(permissions)

    @Test
    fun settingsWritesReachFlowsAndBlockingReads() = runBlocking {
        val settings = SettingsDataSource(platform, ApplicationProvider.getApplicationContext())
        val old = SettingsToOldArchitecture(settings)

        settings.setTemperatureUnit(TemperatureUnit.Fahrenheit)
        settings.setWindUnit(WindUnit.Knots)
        settings.setHourFormat(HourFormat.Format12)
        val units = settings.settings.first()
        assertEquals(TemperatureUnit.Fahrenheit, units.temp)
        assertEquals(WindUnit.Knots, units.wind)
        assertFalse(units.is24HourTimeFormat)
        assertEquals(TemperatureUnit.Fahrenheit, old.getTemperature())
        assertFalse(old.is24HourFormat())

        settings.setCurrentLocationEnabled(true)
        assertEquals(LocationSource.GeoLocation, settings.startLocation.first())
        val location = settings.locationSettings.first()
        assertTrue(location.locationIsOn && location.hasForegroundPermission && !location.hasBackgroundPermission)
        settings.setCurrentLocationEnabled(false)
        assertEquals(LocationSource.LastLocation, settings.startLocation.first())

        settings.removeLocation(LocationId("1-72837"))
        assertEquals(LocationId("1-72837"), settings.mapSettings.first()?.locationId)
        assertEquals(settings.language.first().code, old.getLanguageCode())
        assertFalse(settings.permissionGranted.first())
        settings.setOnboardingShown()
        assertTrue(settings.permissionGranted.first())
    }
}
