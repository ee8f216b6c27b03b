/*
 * Builds a LocationTracker for Koin from the scope's AppSettings, SettingsDataSource and system
 * LocationManager.
 */
package app.di

import android.location.LocationManager
import app.core.AppSettings
import app.settings2.SettingsDataSource
import app.tracking.LocationTracker

class LocationTrackerSingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LocationTracker {
    /**
     * The parameters are ignored, and each lookup uses no qualifier, so all three types must be
     * registered unqualified in the scope.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LocationTracker {
        return LocationTracker(
            scope.get(AppSettings::class, null, null),
            scope.get(SettingsDataSource::class, null, null),
            scope.get(LocationManager::class, null, null)
        )
    }
}
