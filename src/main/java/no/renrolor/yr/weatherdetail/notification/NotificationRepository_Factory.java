/*
 * Builds NotificationRepository objects for Dagger from a LocationFacade and a WeatherService.
 * get() reads both providers on every call, location facade first, and passes the results to
 * newInstance. newInstance calls the constructor, so every get() returns a fresh repository rather
 * than a shared one.
 */
package no.renrolor.yr.weatherdetail.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<LocationFacade> locationFacadeProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  public NotificationRepository_Factory(Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider) {
    this.locationFacadeProvider = locationFacadeProvider;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public NotificationRepository get() {
    return newInstance(locationFacadeProvider.get(), weatherServiceProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider) {
    return new NotificationRepository_Factory(locationFacadeProvider, weatherServiceProvider);
  }

  /**
   * Takes ready values instead of providers, so a repository can be built without going through
   * get().
   */
  public static NotificationRepository newInstance(LocationFacade locationFacade,
      WeatherService weatherService) {
    return new NotificationRepository(locationFacade, weatherService);
  }
}
