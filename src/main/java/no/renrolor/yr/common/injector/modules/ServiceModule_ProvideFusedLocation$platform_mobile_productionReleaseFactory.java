/*
 * Produces a Google Play services FusedLocationProviderClient by passing a Context from its
 * provider to ServiceModule. get(), create and the static helper form one chain, and that chain
 * ends in a null check on the module's result.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFusedLocation$platform_mobile_productionReleaseFactory implements Factory<FusedLocationProviderClient> {
  private final ServiceModule module;

  /**
   * The Context is fetched only when get() runs, not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideFusedLocation$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // No client is stored here, so each call fetches the Context and calls the module again.
    return provideFusedLocation$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static ServiceModule_ProvideFusedLocation$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceModule_ProvideFusedLocation$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocation$platform_mobile_productionRelease(
      ServiceModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFusedLocation$platform_mobile_productionRelease(context));
  }
}
