/*
 * Builds ForecastFragmentViewModel objects for Dagger from a SettingsRepository provider. get()
 * reads the provider on every call and passes the repository to newInstance, which calls the
 * constructor, so each get() yields a new view model.
 */
package no.renrolor.yr.weatherdetail.forecast;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.settings.SettingsRepository;

public final class ForecastFragmentViewModel_Factory implements Factory<ForecastFragmentViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ForecastFragmentViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ForecastFragmentViewModel get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static ForecastFragmentViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ForecastFragmentViewModel_Factory(settingsRepositoryProvider);
  }

  /**
   * Takes a ready repository instead of a provider, so callers can build the view model without
   * going through this factory's provider.
   */
  public static ForecastFragmentViewModel newInstance(SettingsRepository settingsRepository) {
    return new ForecastFragmentViewModel(settingsRepository);
  }
}
