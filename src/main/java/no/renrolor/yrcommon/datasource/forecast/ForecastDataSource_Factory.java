/*
 * Dagger factory for ForecastDataSource that combines a YrApi and a ForecastDao. get() pulls one
 * value from each provider and hands them to newInstance, which constructs a new
 * ForecastDataSource on every call.
 */
package no.renrolor.yrcommon.datasource.forecast;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yrcommon.datasource.cache.ForecastDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ForecastDataSource_Factory implements Factory<ForecastDataSource> {
  private final Provider<YrApi> yrApiProvider;

  private final Provider<ForecastDao> forecastDaoProvider;

  public ForecastDataSource_Factory(Provider<YrApi> yrApiProvider,
      Provider<ForecastDao> forecastDaoProvider) {
    this.yrApiProvider = yrApiProvider;
    this.forecastDaoProvider = forecastDaoProvider;
  }

  @Override
  public ForecastDataSource get() {
    return newInstance(yrApiProvider.get(), forecastDaoProvider.get());
  }

  // Static entry that wraps the two providers; nothing is resolved until get() is called.
  public static ForecastDataSource_Factory create(Provider<YrApi> yrApiProvider,
      Provider<ForecastDao> forecastDaoProvider) {
    return new ForecastDataSource_Factory(yrApiProvider, forecastDaoProvider);
  }

  public static ForecastDataSource newInstance(YrApi yrApi, ForecastDao forecastDao) {
    return new ForecastDataSource(yrApi, forecastDao);
  }
}
