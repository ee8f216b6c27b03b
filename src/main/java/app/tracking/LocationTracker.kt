package app.tracking

import android.location.LocationManager
import app.core.AppSettings
import app.settings2.SettingsDataSource

/**
 * The location tracker that app/di keeps as a single (LocationTrackerSingleton), built from the platform
 * settings, the settings store and the LocationManager; no file calls a member of it.
 */
class LocationTracker(appSettings: AppSettings, settingsDataSource: SettingsDataSource, locationManager: LocationManager)
