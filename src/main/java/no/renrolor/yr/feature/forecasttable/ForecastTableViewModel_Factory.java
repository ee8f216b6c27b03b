/*
 * Builds ForecastTableViewModel instances for Dagger. get fetches a ForecastTableRepository from
 * the provider on every call and passes it to newInstance, so each get returns a new view model.
 * create only wraps the provider, and newInstance lets callers supply the repository directly.
 */
package no.renrolor.yr.feature.forecasttable;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.forecast.table.ForecastTableRepository;

public final class ForecastTableViewModel_Factory implements Factory<ForecastTableViewModel> {
  private final Provider<ForecastTableRepository> repositoryProvider;

  public ForecastTableViewModel_Factory(Provider<ForecastTableRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForecastTableViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ForecastTableViewModel_Factory create(
      Provider<ForecastTableRepository> repositoryProvider) {
    return new ForecastTableViewModel_Factory(repositoryProvider);
  }

  public static ForecastTableViewModel newInstance(ForecastTableRepository repository) {
    return new ForecastTableViewModel(repository);
  }
}
