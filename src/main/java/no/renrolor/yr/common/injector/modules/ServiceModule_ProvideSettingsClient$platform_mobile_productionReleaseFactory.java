/*
 * Produces a Google Play services SettingsClient by passing a Context to ServiceModule. The
 * GeoLocationRepository factory in this package takes this type as input. get() and the static
 * helper share one route, which ends in a null check.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideSettingsClient$platform_mobile_productionReleaseFactory implements Factory<SettingsClient> {
  private final ServiceModule module;

  /**
   * The Context is fetched on get(), not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideSettingsClient$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsClient get() {
    // Each call resolves the Context and calls the module again, because nothing is cached here.
    return provideSettingsClient$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static ServiceModule_ProvideSettingsClient$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceModule_ProvideSettingsClient$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  public static SettingsClient provideSettingsClient$platform_mobile_productionRelease(
      ServiceModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsClient$platform_mobile_productionRelease(context));
  }
}
