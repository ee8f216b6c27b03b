/*
 * Builds ExtremeWeatherWarningViewModel instances for Dagger: get pulls a repository from the
 * stored provider and passes it to newInstance, which calls the constructor. create only wraps a
 * provider, and newInstance lets callers that already hold a repository skip the provider.
 */
package no.renrolor.yr.feature.weatherwarnings.extreme;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository;

public final class ExtremeWeatherWarningViewModel_Factory implements Factory<ExtremeWeatherWarningViewModel> {
  private final Provider<ExtremeWeatherNotificationRepository> repositoryProvider;

  public ExtremeWeatherWarningViewModel_Factory(
      Provider<ExtremeWeatherNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExtremeWeatherWarningViewModel get() {
    // A fresh view model is built on every get call, and nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static ExtremeWeatherWarningViewModel_Factory create(
      Provider<ExtremeWeatherNotificationRepository> repositoryProvider) {
    return new ExtremeWeatherWarningViewModel_Factory(repositoryProvider);
  }

  public static ExtremeWeatherWarningViewModel newInstance(
      ExtremeWeatherNotificationRepository repository) {
    return new ExtremeWeatherWarningViewModel(repository);
  }
}
