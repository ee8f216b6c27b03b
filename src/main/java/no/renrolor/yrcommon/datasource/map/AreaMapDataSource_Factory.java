/*
 * Builds AreaMapDataSource objects from a YrApi and an AreaMarkerDataSource, each held behind a
 * Provider. get resolves both, the API first, and passes them to newInstance, so every call yields
 * a new AreaMapDataSource. create returns a new factory each time rather than a shared one.
 */
package no.renrolor.yrcommon.datasource.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import app.weather.source.AreaMarkerDataSource;

public final class AreaMapDataSource_Factory implements Factory<AreaMapDataSource> {
  private final Provider<YrApi> yrApiProvider;

  private final Provider<AreaMarkerDataSource> areaMarkerDaoProvider;

  public AreaMapDataSource_Factory(Provider<YrApi> yrApiProvider,
      Provider<AreaMarkerDataSource> areaMarkerDaoProvider) {
    this.yrApiProvider = yrApiProvider;
    this.areaMarkerDaoProvider = areaMarkerDaoProvider;
  }

  @Override
  public AreaMapDataSource get() {
    return newInstance(yrApiProvider.get(), areaMarkerDaoProvider.get());
  }

  public static AreaMapDataSource_Factory create(Provider<YrApi> yrApiProvider,
      Provider<AreaMarkerDataSource> areaMarkerDaoProvider) {
    return new AreaMapDataSource_Factory(yrApiProvider, areaMarkerDaoProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the data source without going through
   * the Providers.
   */
  public static AreaMapDataSource newInstance(YrApi yrApi, AreaMarkerDataSource areaMarkerDao) {
    return new AreaMapDataSource(yrApi, areaMarkerDao);
  }
}
