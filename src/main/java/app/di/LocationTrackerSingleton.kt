package app.di

import android.location.LocationManager
import app.core.AppSettings
import app.settings2.SettingsDataSource
import app.tracking.LocationTracker

class LocationTrackerSingleton: (ju.a_2, fu.a_2) -> LocationTracker {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): LocationTracker {
        // LocationManager is requested through scope.b like the app classes. Keep the constructor
        // order.
        return LocationTracker(
            scope.b(AppSettings::class, null, null),
            scope.b(SettingsDataSource::class, null, null),
            scope.b(LocationManager::class, null, null)
        )
    }
}
