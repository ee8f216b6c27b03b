/*
 * Supplies a SearchService that ServiceModule builds from a YrApi taken from its provider. On
 * every get() the YrApi is fetched and passed through the static provide method to the module.
 * create() constructs the factory, and the static method can be called directly with a YrApi in
 * hand.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yr.service.search.SearchService;

public final class ServiceModule_ProvideSearchService$platform_mobile_productionReleaseFactory implements Factory<SearchService> {
  private final ServiceModule module;

  private final Provider<YrApi> yrApiProvider;

  public ServiceModule_ProvideSearchService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<YrApi> yrApiProvider) {
    this.module = module;
    this.yrApiProvider = yrApiProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchService$platform_mobile_productionRelease(module, yrApiProvider.get());
  }

  public static ServiceModule_ProvideSearchService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<YrApi> yrApiProvider) {
    return new ServiceModule_ProvideSearchService$platform_mobile_productionReleaseFactory(module, yrApiProvider);
  }

  public static SearchService provideSearchService$platform_mobile_productionRelease(
      ServiceModule module, YrApi yrApi) {
    // A null from the module throws NullPointerException here instead of being handed to callers.
    return Preconditions.checkNotNullFromProvides(module.provideSearchService$platform_mobile_productionRelease(yrApi));
  }
}
