/*
 * Builds MapDataSource objects from a YrApi and an AreaMarkerDataSource held behind two Providers.
 * get resolves apiProvider and then areaMarkerDaoProvider and forwards both to newInstance, so
 * each call constructs a new MapDataSource.
 */
package no.renrolor.yrcommon.datasource.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import app.weather.source.AreaMarkerDataSource;

public final class MapDataSource_Factory implements Factory<MapDataSource> {
  private final Provider<YrApi> apiProvider;

  private final Provider<AreaMarkerDataSource> areaMarkerDaoProvider;

  public MapDataSource_Factory(Provider<YrApi> apiProvider,
      Provider<AreaMarkerDataSource> areaMarkerDaoProvider) {
    this.apiProvider = apiProvider;
    this.areaMarkerDaoProvider = areaMarkerDaoProvider;
  }

  @Override
  public MapDataSource get() {
    return newInstance(apiProvider.get(), areaMarkerDaoProvider.get());
  }

  public static MapDataSource_Factory create(Provider<YrApi> apiProvider,
      Provider<AreaMarkerDataSource> areaMarkerDaoProvider) {
    return new MapDataSource_Factory(apiProvider, areaMarkerDaoProvider);
  }

  /**
   * A static path for callers that already hold the API and the marker source. It passes them in
   * the same order to the MapDataSource constructor.
   */
  public static MapDataSource newInstance(YrApi api, AreaMarkerDataSource areaMarkerDao) {
    return new MapDataSource(api, areaMarkerDao);
  }
}
