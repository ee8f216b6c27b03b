/*
 * Writes a LocationFacade and a WeatherService into a WidgetWorker's fields. An instance keeps one
 * provider for each, and injectMembers pulls a value from each provider and hands it to the
 * matching static injector, location facade first. The static injectors assign the given value
 * straight to the field and can be called without an instance.
 */
package no.renrolor.yr;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;

public final class WidgetWorker_MembersInjector implements MembersInjector<WidgetWorker> {
  private final Provider<LocationFacade> locationFacadeProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  public WidgetWorker_MembersInjector(Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider) {
    this.locationFacadeProvider = locationFacadeProvider;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  public static MembersInjector<WidgetWorker> create(
      Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider) {
    return new WidgetWorker_MembersInjector(locationFacadeProvider, weatherServiceProvider);
  }

  @Override
  public void injectMembers(WidgetWorker instance) {
    // Each injection asks the provider again, so whether workers share a facade or service depends
    // on how that provider is bound.
    injectLocationFacade(instance, locationFacadeProvider.get());
    injectWeatherService(instance, weatherServiceProvider.get());
  }

  public static void injectLocationFacade(WidgetWorker instance, LocationFacade locationFacade) {
    instance.locationFacade = locationFacade;
  }

  public static void injectWeatherService(WidgetWorker instance, WeatherService weatherService) {
    instance.weatherService = weatherService;
  }
}
