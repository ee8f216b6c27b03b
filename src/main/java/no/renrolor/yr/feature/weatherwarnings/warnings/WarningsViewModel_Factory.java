/*
 * Supplies WarningsViewModel instances to Dagger. get() fetches a WarningsRepository from the
 * stored provider on each call and hands it to newInstance, so each call returns a new view model.
 * Whether callers share one repository depends on the provider passed in.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.weatherNotification.WarningsRepository;

public final class WarningsViewModel_Factory implements Factory<WarningsViewModel> {
  private final Provider<WarningsRepository> warningsRepositoryProvider;

  public WarningsViewModel_Factory(Provider<WarningsRepository> warningsRepositoryProvider) {
    this.warningsRepositoryProvider = warningsRepositoryProvider;
  }

  @Override
  public WarningsViewModel get() {
    return newInstance(warningsRepositoryProvider.get());
  }

  public static WarningsViewModel_Factory create(
      Provider<WarningsRepository> warningsRepositoryProvider) {
    return new WarningsViewModel_Factory(warningsRepositoryProvider);
  }

  /**
   * Direct construction path for a caller that already has a WarningsRepository; no provider is
   * consulted.
   */
  public static WarningsViewModel newInstance(WarningsRepository warningsRepository) {
    return new WarningsViewModel(warningsRepository);
  }
}
