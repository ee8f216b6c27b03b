/*
 * Creates a FusedLocationRepository for Dagger by wrapping a FusedLocationProviderClient through
 * ServiceModule. That client type is the one the fused-location factory in this package returns.
 * get() resolves the client, then the static helper calls the module and rejects null.
 */
package no.renrolor.yr.common.injector.modules;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.geolocation.FusedLocationRepository;

public final class ServiceModule_ProvideFusedLocationRepository$platform_mobile_productionReleaseFactory implements Factory<FusedLocationRepository> {
  private final ServiceModule module;

  /**
   * Resolved lazily in get(). As a result, building this factory does not yet create a location
   * client.
   */
  private final Provider<FusedLocationProviderClient> clientProvider;

  public ServiceModule_ProvideFusedLocationRepository$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<FusedLocationProviderClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public FusedLocationRepository get() {
    // Each call reads the client provider and calls the module anew, because this factory keeps no
    // repository.
    return provideFusedLocationRepository$platform_mobile_productionRelease(module, clientProvider.get());
  }

  public static ServiceModule_ProvideFusedLocationRepository$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<FusedLocationProviderClient> clientProvider) {
    return new ServiceModule_ProvideFusedLocationRepository$platform_mobile_productionReleaseFactory(module, clientProvider);
  }

  public static FusedLocationRepository provideFusedLocationRepository$platform_mobile_productionRelease(
      ServiceModule instance, FusedLocationProviderClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFusedLocationRepository$platform_mobile_productionRelease(client));
  }
}
