/*
 * Builds a GeoLocationRepository for Dagger from four location-related inputs: a fused location
 * client, a SettingsClient, an Android LocationManager and a PlatformService. Each comes from its
 * own provider. get() resolves all four in argument order and passes them with the held
 * ServiceModule to the static helper. The helper calls the module and refuses a null repository.
 * The client, settings client and LocationManager types match what sibling factories in this
 * package return.
 */
package no.renrolor.yr.common.injector.modules;

import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository;

public final class ServiceModule_ProvideGeoLocationRepository$platform_mobile_productionReleaseFactory implements Factory<GeoLocationRepository> {
  private final ServiceModule module;

  /**
   * All four providers are read only inside get(), so constructing the factory creates none of the
   * location services.
   */
  private final Provider<FusedLocationProviderClient> clientProvider;

  private final Provider<SettingsClient> settingsClientProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PlatformService> platformServiceProvider;

  public ServiceModule_ProvideGeoLocationRepository$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<FusedLocationProviderClient> clientProvider,
      Provider<SettingsClient> settingsClientProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PlatformService> platformServiceProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsClientProvider = settingsClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.platformServiceProvider = platformServiceProvider;
  }

  @Override
  public GeoLocationRepository get() {
    // The providers are resolved left to right, client first and platform service last, before the
    // module call. An exception from any of them stops creation before the module runs. Nothing is
    // cached, so every call repeats the four lookups.
    return provideGeoLocationRepository$platform_mobile_productionRelease(module, clientProvider.get(), settingsClientProvider.get(), locationManagerProvider.get(), platformServiceProvider.get());
  }

  public static ServiceModule_ProvideGeoLocationRepository$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<FusedLocationProviderClient> clientProvider,
      Provider<SettingsClient> settingsClientProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PlatformService> platformServiceProvider) {
    // The constructor arguments keep the same order as the static helper's parameters, and their
    // distinct generic types stop a swap from compiling.
    return new ServiceModule_ProvideGeoLocationRepository$platform_mobile_productionReleaseFactory(module, clientProvider, settingsClientProvider, locationManagerProvider, platformServiceProvider);
  }

  public static GeoLocationRepository provideGeoLocationRepository$platform_mobile_productionRelease(
      ServiceModule instance, FusedLocationProviderClient client, SettingsClient settingsClient,
      LocationManager locationManager, PlatformService platformService) {
    // A null repository from the module leads checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGeoLocationRepository$platform_mobile_productionRelease(client, settingsClient, locationManager, platformService));
  }
}
