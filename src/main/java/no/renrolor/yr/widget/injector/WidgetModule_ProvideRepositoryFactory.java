/*
 * Adapts WidgetModule.provideRepository into a Factory of WidgetRepository backed by a
 * LocationFacade and a WeatherService. get pulls both from providers on each call, while
 * proxyProvideRepository takes ready values and is the path DaggerWidgetComponent uses. Either
 * path throws a NullPointerException if the module returns null.
 */
package no.renrolor.yr.widget.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.widget.WidgetRepository;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;

public final class WidgetModule_ProvideRepositoryFactory implements Factory<WidgetRepository> {
  private final WidgetModule module;

  private final Provider<LocationFacade> locationFacadeProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  public WidgetModule_ProvideRepositoryFactory(WidgetModule module,
      Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider) {
    this.module = module;
    this.locationFacadeProvider = locationFacadeProvider;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public WidgetRepository get() {
    // Nothing is cached: each get fetches both dependencies and asks the module for a new result.
    return Preconditions.checkNotNull(module.provideRepository(locationFacadeProvider.get(), weatherServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WidgetModule_ProvideRepositoryFactory create(WidgetModule module,
      Provider<LocationFacade> locationFacadeProvider,
      Provider<WeatherService> weatherServiceProvider) {
    return new WidgetModule_ProvideRepositoryFactory(module, locationFacadeProvider, weatherServiceProvider);
  }

  /**
   * Static entry for callers that already hold the dependencies; the module instance must be
   * non-null, since nothing checks it here.
   */
  public static WidgetRepository proxyProvideRepository(WidgetModule instance,
      LocationFacade locationFacade, WeatherService weatherService) {
    return Preconditions.checkNotNull(instance.provideRepository(locationFacade, weatherService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
