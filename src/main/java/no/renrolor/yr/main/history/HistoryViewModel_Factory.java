/*
 * Dagger factory for HistoryViewModel, which needs nine collaborators. Five are utilities
 * (resource, sky, preference, geolocation and network); the others are a visualization data
 * factory, a history repository, a shortcut service and a location facade. The factory stores one
 * provider for each collaborator. Each get call resolves all nine and forwards them to
 * newInstance, which calls the constructor, so every get returns a new view model. The same
 * parameter order is repeated in the constructor, create, get and newInstance, and all four must
 * stay in step when a dependency is added, removed or reordered.
 */
package no.renrolor.yr.main.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.common.service.shortcut.ShortcutService;
import no.renrolor.yr.common.util.NetworkUtil;
import no.renrolor.yr.common.util.PrefUtil;
import no.renrolor.yr.common.util.ResourceUtil;
import no.renrolor.yr.weatherdetail.visualization.SkyUtil;
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDataFactory;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;
import no.renrolor.yrcommon.repository.history.HistoryRepository;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  /**
   * There is one provider field per constructor dependency, in the same order, and none is queried
   * until get runs.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<SkyUtil> skyUtilProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  private final Provider<VisualizationDataFactory> visualizationDataFactoryProvider;

  /**
   * Despite the general name, this supplies the HistoryRepository passed as the view model's
   * repository argument.
   */
  private final Provider<HistoryRepository> repositoryProvider;

  private final Provider<ShortcutService> shortcutServiceProvider;

  private final Provider<LocationFacade> locationFacadeProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public HistoryViewModel_Factory(Provider<ResourceUtil> resourceUtilProvider,
      Provider<SkyUtil> skyUtilProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider,
      Provider<VisualizationDataFactory> visualizationDataFactoryProvider,
      Provider<HistoryRepository> repositoryProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<LocationFacade> locationFacadeProvider, Provider<NetworkUtil> networkUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
    this.skyUtilProvider = skyUtilProvider;
    this.prefUtilProvider = prefUtilProvider;
    this.geoLocationUtilProvider = geoLocationUtilProvider;
    this.visualizationDataFactoryProvider = visualizationDataFactoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.shortcutServiceProvider = shortcutServiceProvider;
    this.locationFacadeProvider = locationFacadeProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public HistoryViewModel get() {
    // All nine providers are resolved left to right before construction starts. A provider that
    // throws aborts the call, and no view model is returned.
    return newInstance(resourceUtilProvider.get(), skyUtilProvider.get(), prefUtilProvider.get(), geoLocationUtilProvider.get(), visualizationDataFactoryProvider.get(), repositoryProvider.get(), shortcutServiceProvider.get(), locationFacadeProvider.get(), networkUtilProvider.get());
  }

  /**
   * Static wrapper around the constructor that gives callers a single entry point taking
   * providers.
   */
  public static HistoryViewModel_Factory create(Provider<ResourceUtil> resourceUtilProvider,
      Provider<SkyUtil> skyUtilProvider, Provider<PrefUtil> prefUtilProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider,
      Provider<VisualizationDataFactory> visualizationDataFactoryProvider,
      Provider<HistoryRepository> repositoryProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<LocationFacade> locationFacadeProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new HistoryViewModel_Factory(resourceUtilProvider, skyUtilProvider, prefUtilProvider, geoLocationUtilProvider, visualizationDataFactoryProvider, repositoryProvider, shortcutServiceProvider, locationFacadeProvider, networkUtilProvider);
  }

  /**
   * Bypasses the providers for callers that already have every dependency in hand.
   */
  public static HistoryViewModel newInstance(ResourceUtil resourceUtil, SkyUtil skyUtil,
      PrefUtil prefUtil, GeoLocationUtil geoLocationUtil,
      VisualizationDataFactory visualizationDataFactory, HistoryRepository repository,
      ShortcutService shortcutService, LocationFacade locationFacade, NetworkUtil networkUtil) {
    return new HistoryViewModel(resourceUtil, skyUtil, prefUtil, geoLocationUtil, visualizationDataFactory, repository, shortcutService, locationFacade, networkUtil);
  }
}
