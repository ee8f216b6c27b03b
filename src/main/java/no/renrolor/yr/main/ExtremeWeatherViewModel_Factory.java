/*
 * Produces ExtremeWeatherViewModel instances for Dagger. The only dependency, an extreme weather
 * notification repository, is read from the stored Provider on each get() and passed to the
 * constructor through newInstance.
 */
package no.renrolor.yr.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository;

public final class ExtremeWeatherViewModel_Factory implements Factory<ExtremeWeatherViewModel> {
  private final Provider<ExtremeWeatherNotificationRepository> extremeWeatherNotificationRepositoryProvider;

  public ExtremeWeatherViewModel_Factory(
      Provider<ExtremeWeatherNotificationRepository> extremeWeatherNotificationRepositoryProvider) {
    this.extremeWeatherNotificationRepositoryProvider = extremeWeatherNotificationRepositoryProvider;
  }

  @Override
  public ExtremeWeatherViewModel get() {
    return newInstance(extremeWeatherNotificationRepositoryProvider.get());
  }

  public static ExtremeWeatherViewModel_Factory create(
      Provider<ExtremeWeatherNotificationRepository> extremeWeatherNotificationRepositoryProvider) {
    return new ExtremeWeatherViewModel_Factory(extremeWeatherNotificationRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, so callers that hold the value can build the view model
   * without a Provider.
   */
  public static ExtremeWeatherViewModel newInstance(
      ExtremeWeatherNotificationRepository extremeWeatherNotificationRepository) {
    return new ExtremeWeatherViewModel(extremeWeatherNotificationRepository);
  }
}
