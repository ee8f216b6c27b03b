/*
 * Koin definition function that builds GeoLocationRepository from the fused location client, the
 * settings client, the system LocationManager, AppSettings and the latest geo-location store. It
 * is registered with single. LatestGeoLocationDataSource is a singleOf in repositoryModule, so the
 * repository shares that store with every other class that asks for it.
 */
package app.di

import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import app.core.AppSettings
import geolocation.GeoLocationRepository
import geolocation2.LatestGeoLocationDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GeoLocationRepositorySingleFactory : (Scope, ParametersHolder) -> GeoLocationRepository {
  /**
   * platformService is filled with the AppSettings definition.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): GeoLocationRepository =
      GeoLocationRepository(client = scope.get<FusedLocationProviderClient>(),
      settingsClient = scope.get<SettingsClient>(),
      locationManager = scope.get<LocationManager>(),
      platformService = scope.get<AppSettings>(),
      latestGeoLocationDataSource = scope.get<LatestGeoLocationDataSource>())
}
