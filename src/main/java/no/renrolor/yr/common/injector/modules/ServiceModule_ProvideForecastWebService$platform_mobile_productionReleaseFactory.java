/*
 * Supplies a ForecastWebService built by ServiceModule from a YrApi fetched through its provider.
 * get() takes a fresh YrApi from the provider on each call and routes it through the static
 * provide method, which rejects a null from the module. The static method also serves callers that
 * already hold a YrApi, and create() is how the factory is constructed.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yr.service.forecast.ForecastWebService;

public final class ServiceModule_ProvideForecastWebService$platform_mobile_productionReleaseFactory implements Factory<ForecastWebService> {
  private final ServiceModule module;

  private final Provider<YrApi> yrApiProvider;

  public ServiceModule_ProvideForecastWebService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<YrApi> yrApiProvider) {
    this.module = module;
    this.yrApiProvider = yrApiProvider;
  }

  @Override
  public ForecastWebService get() {
    return provideForecastWebService$platform_mobile_productionRelease(module, yrApiProvider.get());
  }

  public static ServiceModule_ProvideForecastWebService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<YrApi> yrApiProvider) {
    return new ServiceModule_ProvideForecastWebService$platform_mobile_productionReleaseFactory(module, yrApiProvider);
  }

  public static ForecastWebService provideForecastWebService$platform_mobile_productionRelease(
      ServiceModule module, YrApi yrApi) {
    // A null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideForecastWebService$platform_mobile_productionRelease(yrApi));
  }
}
