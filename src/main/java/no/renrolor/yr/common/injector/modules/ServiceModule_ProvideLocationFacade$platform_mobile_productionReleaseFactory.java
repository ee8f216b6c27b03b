/*
 * Supplies a LocationFacade that ServiceModule assembles from six dependencies: a
 * GeoLocationService, a SearchService, a LanguageProvider, the YrDatabase, a YrApi and a
 * LocationRepository. Each get() resolves every provider in turn and forwards the values by
 * position through the static provide method to the module, whose non-null result is returned.
 * create() constructs the factory, and the static method serves callers holding the values
 * already.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yr.service.search.SearchService;
import app.weather.source.LocationRepository;
import no.renrolor.yrcommon.datasource.cache.YrDatabase;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationService;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class ServiceModule_ProvideLocationFacade$platform_mobile_productionReleaseFactory implements Factory<LocationFacade> {
  private final ServiceModule module;

  private final Provider<GeoLocationService> geoLocationServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<YrDatabase> yrDatabaseProvider;

  private final Provider<YrApi> yrApiProvider;

  /**
   * Feeds the LocationRepository, the last argument of the module method.
   */
  private final Provider<LocationRepository> locationDaoProvider;

  public ServiceModule_ProvideLocationFacade$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<GeoLocationService> geoLocationServiceProvider,
      Provider<SearchService> searchServiceProvider, Provider<LanguageProvider> languageProvider,
      Provider<YrDatabase> yrDatabaseProvider, Provider<YrApi> yrApiProvider,
      Provider<LocationRepository> locationDaoProvider) {
    this.module = module;
    this.geoLocationServiceProvider = geoLocationServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.languageProvider = languageProvider;
    this.yrDatabaseProvider = yrDatabaseProvider;
    this.yrApiProvider = yrApiProvider;
    this.locationDaoProvider = locationDaoProvider;
  }

  @Override
  public LocationFacade get() {
    // Providers are queried left to right, and an exception from one stops the rest from being
    // queried. No LocationFacade is kept by this class, so each call repeats the module call with
    // freshly fetched dependencies.
    return provideLocationFacade$platform_mobile_productionRelease(module, geoLocationServiceProvider.get(), searchServiceProvider.get(), languageProvider.get(), yrDatabaseProvider.get(), yrApiProvider.get(), locationDaoProvider.get());
  }

  public static ServiceModule_ProvideLocationFacade$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<GeoLocationService> geoLocationServiceProvider,
      Provider<SearchService> searchServiceProvider, Provider<LanguageProvider> languageProvider,
      Provider<YrDatabase> yrDatabaseProvider, Provider<YrApi> yrApiProvider,
      Provider<LocationRepository> locationDaoProvider) {
    return new ServiceModule_ProvideLocationFacade$platform_mobile_productionReleaseFactory(module, geoLocationServiceProvider, searchServiceProvider, languageProvider, yrDatabaseProvider, yrApiProvider, locationDaoProvider);
  }

  public static LocationFacade provideLocationFacade$platform_mobile_productionRelease(
      ServiceModule module, GeoLocationService geoLocationService,
      SearchService searchService, LanguageProvider languageProvider,
      YrDatabase yrDatabase, YrApi yrApi, LocationRepository locationDao) {
    // Argument order must follow the module's parameter list; a null from the module throws
    // NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideLocationFacade$platform_mobile_productionRelease(geoLocationService, searchService, languageProvider, yrDatabase, yrApi, locationDao));
  }
}
