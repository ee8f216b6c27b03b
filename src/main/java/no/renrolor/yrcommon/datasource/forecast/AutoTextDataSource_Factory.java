/*
 * Dagger factory that produces this package's AutoTextDataSource from a YrApi and the
 * AutoTextDataSource of app.weather.source; each get() resolves both providers and builds a new
 * instance.
 */
package no.renrolor.yrcommon.datasource.forecast;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutoTextDataSource_Factory implements Factory<AutoTextDataSource> {
  private final Provider<YrApi> yrApiProvider;

  // Fully qualified because its simple name clashes with the type this factory produces.
  private final Provider<app.weather.source.AutoTextDataSource> daoProvider;

  public AutoTextDataSource_Factory(Provider<YrApi> yrApiProvider,
      Provider<app.weather.source.AutoTextDataSource> daoProvider) {
    this.yrApiProvider = yrApiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public AutoTextDataSource get() {
    return newInstance(yrApiProvider.get(), daoProvider.get());
  }

  public static AutoTextDataSource_Factory create(Provider<YrApi> yrApiProvider,
      Provider<app.weather.source.AutoTextDataSource> daoProvider) {
    return new AutoTextDataSource_Factory(yrApiProvider, daoProvider);
  }

  public static AutoTextDataSource newInstance(YrApi yrApi, app.weather.source.AutoTextDataSource dao) {
    return new AutoTextDataSource(yrApi, dao);
  }
}
