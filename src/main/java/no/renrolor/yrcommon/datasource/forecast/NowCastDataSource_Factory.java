/*
 * Dagger factory that builds a NowCastDataSource from a YrApi and a NowcastDao, asking both
 * providers on every get() call and constructing a new instance each time.
 */
package no.renrolor.yrcommon.datasource.forecast;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yrcommon.datasource.cache.NowcastDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NowCastDataSource_Factory implements Factory<NowCastDataSource> {
  private final Provider<YrApi> yrApiProvider;

  private final Provider<NowcastDao> daoProvider;

  public NowCastDataSource_Factory(Provider<YrApi> yrApiProvider,
      Provider<NowcastDao> daoProvider) {
    this.yrApiProvider = yrApiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public NowCastDataSource get() {
    return newInstance(yrApiProvider.get(), daoProvider.get());
  }

  public static NowCastDataSource_Factory create(Provider<YrApi> yrApiProvider,
      Provider<NowcastDao> daoProvider) {
    return new NowCastDataSource_Factory(yrApiProvider, daoProvider);
  }

  // Argument order matches the constructor, API first and DAO second.
  public static NowCastDataSource newInstance(YrApi yrApi, NowcastDao dao) {
    return new NowCastDataSource(yrApi, dao);
  }
}
