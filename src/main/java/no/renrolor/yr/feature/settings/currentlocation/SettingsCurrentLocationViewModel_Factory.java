/*
 * Builds SettingsCurrentLocationViewModel for Dagger from two providers, one for the
 * SettingsRepository and one for SettingsAnalytics. get() resolves both providers and forwards the
 * results to newInstance. newInstance calls the constructor with the repository first and the
 * analytics second.
 */
package no.renrolor.yr.feature.settings.currentlocation;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.feature.settings.SettingsAnalytics;
import no.renrolor.yrcommon.repository.settings.SettingsRepository;

public final class SettingsCurrentLocationViewModel_Factory implements Factory<SettingsCurrentLocationViewModel> {
  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<SettingsAnalytics> settingsAnalyticsProvider;

  public SettingsCurrentLocationViewModel_Factory(Provider<SettingsRepository> repositoryProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsAnalyticsProvider = settingsAnalyticsProvider;
  }

  @Override
  public SettingsCurrentLocationViewModel get() {
    return newInstance(repositoryProvider.get(), settingsAnalyticsProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static SettingsCurrentLocationViewModel_Factory create(
      Provider<SettingsRepository> repositoryProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    return new SettingsCurrentLocationViewModel_Factory(repositoryProvider, settingsAnalyticsProvider);
  }

  public static SettingsCurrentLocationViewModel newInstance(SettingsRepository repository,
      SettingsAnalytics settingsAnalytics) {
    return new SettingsCurrentLocationViewModel(repository, settingsAnalytics);
  }
}
