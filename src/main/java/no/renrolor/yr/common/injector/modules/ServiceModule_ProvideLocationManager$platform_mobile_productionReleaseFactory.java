/*
 * Supplies an Android LocationManager to Dagger by passing a Context to ServiceModule. The
 * GeoLocationRepository factory in this package consumes this type. get() fetches the Context, and
 * the helper null-checks the module's result.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideLocationManager$platform_mobile_productionReleaseFactory implements Factory<LocationManager> {
  private final ServiceModule module;

  /**
   * Resolved only when get() runs.
   */
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideLocationManager$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // No LocationManager is stored, so each call fetches the Context and calls the module again.
    return provideLocationManager$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static ServiceModule_ProvideLocationManager$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceModule_ProvideLocationManager$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  public static LocationManager provideLocationManager$platform_mobile_productionRelease(
      ServiceModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager$platform_mobile_productionRelease(context));
  }
}
