/*
 * Builds MapRepository instances for Dagger from eight collaborators: the current-location, map,
 * settings and area map data sources, a request helper, a language provider, the area mapper and
 * platform resources. The constructor and create only store the providers. get reads one value
 * from each provider on every call and forwards them to newInstance, which calls the MapRepository
 * constructor, so each get returns a new repository.
 */
package no.renrolor.yrcommon.repository.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.RequestHelper;
import no.renrolor.yrcommon.datasource.currentlocation.CurrentLocationDataSource;
import no.renrolor.yrcommon.datasource.map.AreaMapDataSource;
import no.renrolor.yrcommon.datasource.map.MapDataSource;
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.mapper.map.MapAreaBOMapper;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;
import no.renrolor.yrcommon.platforminterface.PlatformResources;

public final class MapRepository_Factory implements Factory<MapRepository> {
  private final Provider<CurrentLocationDataSource> currentLocationDataSourceProvider;

  private final Provider<MapDataSource> mapDataSourceProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<AreaMapDataSource> areaMapDataSourceProvider;

  private final Provider<RequestHelper> requestHelperProvider;

  /**
   * Despite the name, this is a Provider wrapping a LanguageProvider, so get must be called to
   * reach the LanguageProvider itself.
   */
  private final Provider<LanguageProvider> languageProvider;

  /**
   * Supplies the MapAreaBOMapper, the type that MapAreaBOMapper_Factory builds.
   */
  private final Provider<MapAreaBOMapper> areaMapperProvider;

  private final Provider<PlatformResources> platformResourcesProvider;

  public MapRepository_Factory(Provider<CurrentLocationDataSource> currentLocationDataSourceProvider,
      Provider<MapDataSource> mapDataSourceProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<AreaMapDataSource> areaMapDataSourceProvider,
      Provider<RequestHelper> requestHelperProvider, Provider<LanguageProvider> languageProvider,
      Provider<MapAreaBOMapper> areaMapperProvider,
      Provider<PlatformResources> platformResourcesProvider) {
    this.currentLocationDataSourceProvider = currentLocationDataSourceProvider;
    this.mapDataSourceProvider = mapDataSourceProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.areaMapDataSourceProvider = areaMapDataSourceProvider;
    this.requestHelperProvider = requestHelperProvider;
    this.languageProvider = languageProvider;
    this.areaMapperProvider = areaMapperProvider;
    this.platformResourcesProvider = platformResourcesProvider;
  }

  @Override
  public MapRepository get() {
    // All eight providers are queried on every call, in constructor order. Nothing is cached here,
    // so whether repositories share a collaborator depends only on how that collaborator's
    // provider is bound.
    return newInstance(currentLocationDataSourceProvider.get(), mapDataSourceProvider.get(), settingsDataSourceProvider.get(), areaMapDataSourceProvider.get(), requestHelperProvider.get(), languageProvider.get(), areaMapperProvider.get(), platformResourcesProvider.get());
  }

  public static MapRepository_Factory create(
      Provider<CurrentLocationDataSource> currentLocationDataSourceProvider,
      Provider<MapDataSource> mapDataSourceProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<AreaMapDataSource> areaMapDataSourceProvider,
      Provider<RequestHelper> requestHelperProvider, Provider<LanguageProvider> languageProvider,
      Provider<MapAreaBOMapper> areaMapperProvider,
      Provider<PlatformResources> platformResourcesProvider) {
    return new MapRepository_Factory(currentLocationDataSourceProvider, mapDataSourceProvider, settingsDataSourceProvider, areaMapDataSourceProvider, requestHelperProvider, languageProvider, areaMapperProvider, platformResourcesProvider);
  }

  /**
   * Builds a repository from ready values without any provider. The parameter order mirrors the
   * MapRepository constructor and must be kept in step with it whenever a dependency is added or
   * removed.
   */
  public static MapRepository newInstance(CurrentLocationDataSource currentLocationDataSource,
      MapDataSource mapDataSource, SettingsDataSource settingsDataSource,
      AreaMapDataSource areaMapDataSource, RequestHelper requestHelper,
      LanguageProvider languageProvider, MapAreaBOMapper areaMapper,
      PlatformResources platformResources) {
    return new MapRepository(currentLocationDataSource, mapDataSource, settingsDataSource, areaMapDataSource, requestHelper, languageProvider, areaMapper, platformResources);
  }
}
