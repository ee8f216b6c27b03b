/*
 * Builds StartPageViewModel instances for Dagger, taking a SettingsRepository from its provider on
 * each get and passing it to the view model's constructor.
 */
package no.renrolor.yr.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.settings.SettingsRepository;

public final class StartPageViewModel_Factory implements Factory<StartPageViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public StartPageViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public StartPageViewModel get() {
    // Every call yields a new view model. The repository is shared only if its provider's binding
    // makes it so.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static StartPageViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new StartPageViewModel_Factory(settingsRepositoryProvider);
  }

  public static StartPageViewModel newInstance(SettingsRepository settingsRepository) {
    return new StartPageViewModel(settingsRepository);
  }
}
