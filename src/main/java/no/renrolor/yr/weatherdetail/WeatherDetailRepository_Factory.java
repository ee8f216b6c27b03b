/*
 * Builds WeatherDetailRepository objects for Dagger from providers of a history service, location
 * facade, weather service and version service. get draws one value from each provider, in that
 * order, and passes them to newInstance, which calls the constructor, so every get call yields a
 * new repository. create builds the factory from providers, and newInstance serves callers that
 * already hold the four values.
 */
package no.renrolor.yr.weatherdetail;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.common.service.version.VersionService;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;

public final class WeatherDetailRepository_Factory implements Factory<WeatherDetailRepository> {
  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<LocationFacade> locationFacadeProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  private final Provider<VersionService> versionServiceProvider;

  /**
   * No null checks are made; a missing provider shows up only as a NullPointerException in get.
   */
  public WeatherDetailRepository_Factory(Provider<HistoryService> historyServiceProvider,
      Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider,
      Provider<VersionService> versionServiceProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.locationFacadeProvider = locationFacadeProvider;
    this.weatherServiceProvider = weatherServiceProvider;
    this.versionServiceProvider = versionServiceProvider;
  }

  @Override
  public WeatherDetailRepository get() {
    // Providers are called left to right. A failure in weatherServiceProvider means the history
    // service and location facade were already fetched, and no repository is created.
    return newInstance(historyServiceProvider.get(), locationFacadeProvider.get(), weatherServiceProvider.get(), versionServiceProvider.get());
  }

  public static WeatherDetailRepository_Factory create(
      Provider<HistoryService> historyServiceProvider,
      Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider,
      Provider<VersionService> versionServiceProvider) {
    return new WeatherDetailRepository_Factory(historyServiceProvider, locationFacadeProvider, weatherServiceProvider, versionServiceProvider);
  }

  public static WeatherDetailRepository newInstance(HistoryService historyService,
      LocationFacade locationFacade, WeatherService weatherService,
      VersionService versionService) {
    return new WeatherDetailRepository(historyService, locationFacade, weatherService, versionService);
  }
}
