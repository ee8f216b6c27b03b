/*
 * Dagger factory that builds a CelestialEventDataSource from a YrApi and a CelestialDataDao. The
 * providers are stored at construction and read only inside get(), so lookup of both dependencies
 * waits until an instance is requested, and every get() yields a new object.
 */
package no.renrolor.yrcommon.datasource.forecast;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yrcommon.datasource.cache.CelestialDataDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CelestialEventDataSource_Factory implements Factory<CelestialEventDataSource> {
  private final Provider<YrApi> yrApiProvider;

  private final Provider<CelestialDataDao> celestialDataDaoProvider;

  public CelestialEventDataSource_Factory(Provider<YrApi> yrApiProvider,
      Provider<CelestialDataDao> celestialDataDaoProvider) {
    this.yrApiProvider = yrApiProvider;
    this.celestialDataDaoProvider = celestialDataDaoProvider;
  }

  @Override
  public CelestialEventDataSource get() {
    return newInstance(yrApiProvider.get(), celestialDataDaoProvider.get());
  }

  public static CelestialEventDataSource_Factory create(Provider<YrApi> yrApiProvider,
      Provider<CelestialDataDao> celestialDataDaoProvider) {
    return new CelestialEventDataSource_Factory(yrApiProvider, celestialDataDaoProvider);
  }

  // Static path for callers that already hold both dependencies; no providers are involved.
  public static CelestialEventDataSource newInstance(YrApi yrApi, CelestialDataDao celestialDataDao) {
    return new CelestialEventDataSource(yrApi, celestialDataDao);
  }
}
