/*
 * Turns the module's provideInteractor method into a Factory for WidgetConfigurationRepository.
 * get pulls one HistoryService, LocationFacade and GeoLocationUtil from its providers and passes
 * them to the module in that order. proxyProvideInteractor does the same with values the caller
 * already holds. Both reject a null result with a NullPointerException carrying the message shown,
 * so callers never receive null.
 */
package no.renrolor.yr.widget.configuration.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.widget.configuration.WidgetConfigurationRepository;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

public final class WidgetConfigurationModule_ProvideInteractorFactory implements Factory<WidgetConfigurationRepository> {
  /**
   * Module instance handed in by the component builder; nothing checks it for null here.
   */
  private final WidgetConfigurationModule module;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<LocationFacade> locationFacadeProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  public WidgetConfigurationModule_ProvideInteractorFactory(WidgetConfigurationModule module,
      Provider<HistoryService> historyServiceProvider,
      Provider<LocationFacade> locationFacadeProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider) {
    this.module = module;
    this.historyServiceProvider = historyServiceProvider;
    this.locationFacadeProvider = locationFacadeProvider;
    this.geoLocationUtilProvider = geoLocationUtilProvider;
  }

  @Override
  public WidgetConfigurationRepository get() {
    // Nothing is cached, so every call fetches all three dependencies and asks the module again.
    return Preconditions.checkNotNull(module.provideInteractor(historyServiceProvider.get(), locationFacadeProvider.get(), geoLocationUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WidgetConfigurationModule_ProvideInteractorFactory create(WidgetConfigurationModule module,
      Provider<HistoryService> historyServiceProvider,
      Provider<LocationFacade> locationFacadeProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider) {
    return new WidgetConfigurationModule_ProvideInteractorFactory(module, historyServiceProvider, locationFacadeProvider, geoLocationUtilProvider);
  }

  /**
   * Lets a component call the module with values it fetched itself, without provider objects, as
   * DaggerWidgetComponent does with its own module.
   */
  public static WidgetConfigurationRepository proxyProvideInteractor(WidgetConfigurationModule instance,
      HistoryService historyService, LocationFacade locationFacade, GeoLocationUtil geoLocationUtil) {
    return Preconditions.checkNotNull(instance.provideInteractor(historyService, locationFacade, geoLocationUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
