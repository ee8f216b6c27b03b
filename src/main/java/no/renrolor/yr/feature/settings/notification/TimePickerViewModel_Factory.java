/*
 * Produces TimePickerViewModel objects for Dagger. get() pulls a SettingsRepository from the
 * stored provider on every call and passes it to newInstance. Each call therefore returns a
 * separate view model, while sharing of the repository is left to the provider.
 */
package no.renrolor.yr.feature.settings.notification;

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
    return newInstance(repositoryProvider.get());
  }

  public static TimePickerViewModel_Factory create(
      Provider<SettingsRepository> repositoryProvider) {
    return new TimePickerViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point that needs no factory object; it simply forwards the given repository to
   * the constructor.
   */
  public static TimePickerViewModel newInstance(SettingsRepository repository) {
    return new TimePickerViewModel(repository);
  }
}
