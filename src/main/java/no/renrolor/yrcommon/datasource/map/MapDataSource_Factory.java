package no.renrolor.yrcommon.datasource.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yrcommon.datasource.cache.AreaMarkerDao;

/**
 * Takes the same two inputs as AreaMapDataSource_Factory but builds a MapDataSource. Each get()
 * resolves both providers and constructs a new instance.
 */
public final class MapDataSource_Factory implements Factory<MapDataSource> {
  private final Provider<YrApi> apiProvider;

  private final Provider<AreaMarkerDao> areaMarkerDaoProvider;

  public MapDataSource_Factory(Provider<YrApi> apiProvider,
      Provider<AreaMarkerDao> areaMarkerDaoProvider) {
    this.apiProvider = apiProvider;
    this.areaMarkerDaoProvider = areaMarkerDaoProvider;
  }

  @Override
  public MapDataSource get() {
    return newInstance(apiProvider.get(), areaMarkerDaoProvider.get());
  }

  public static MapDataSource_Factory create(Provider<YrApi> apiProvider,
      Provider<AreaMarkerDao> areaMarkerDaoProvider) {
    return new MapDataSource_Factory(apiProvider, areaMarkerDaoProvider);
  }

  /**
   * The argument order must match MapDataSource's constructor.
   */
  public static MapDataSource newInstance(YrApi api, AreaMarkerDao areaMarkerDao) {
    return new MapDataSource(api, areaMarkerDao);
  }
}
