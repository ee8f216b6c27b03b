/*
 * Builds SettingsNotificationViewModel instances for Dagger. Each call to get() asks the stored
 * provider for a SettingsRepository and hands it to newInstance, so every call yields a fresh view
 * model. Whether the repository is shared between calls depends on the provider supplied to the
 * constructor.
 */
package no.renrolor.yr.feature.settings.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.settings.SettingsRepository;

public final class SettingsNotificationViewModel_Factory implements Factory<SettingsNotificationViewModel> {
  private final Provider<SettingsRepository> repositoryProvider;

  public SettingsNotificationViewModel_Factory(Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsNotificationViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsNotificationViewModel_Factory create(
      Provider<SettingsRepository> repositoryProvider) {
    return new SettingsNotificationViewModel_Factory(repositoryProvider);
  }

  /**
   * Constructs the view model straight from a repository already in hand, with no provider lookup.
   */
  public static SettingsNotificationViewModel newInstance(SettingsRepository repository) {
    return new SettingsNotificationViewModel(repository);
  }
}
