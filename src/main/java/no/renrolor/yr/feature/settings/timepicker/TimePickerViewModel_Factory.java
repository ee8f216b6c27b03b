/*
 * Builds a TimePickerViewModel for Dagger. get() resolves a SettingsRepository from the stored
 * Provider and passes it to newInstance, which calls the constructor, so each call returns a new
 * view model.
 */
package no.renrolor.yr.feature.settings.timepicker;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.settings.SettingsRepository;

public final class TimePickerViewModel_Factory implements Factory<TimePickerViewModel> {
  private final Provider<SettingsRepository> repositoryProvider;

  public TimePickerViewModel_Factory(Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TimePickerViewModel get() {
    // The repository is fetched on every get(), not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static TimePickerViewModel_Factory create(
      Provider<SettingsRepository> repositoryProvider) {
    return new TimePickerViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so that callers holding a repository can build the view model without a Provider.
   */
  public static TimePickerViewModel newInstance(SettingsRepository repository) {
    return new TimePickerViewModel(repository);
  }
}
