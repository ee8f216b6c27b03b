/*
 * Builds MultipleChoiceViewModel for Dagger from providers of MultipleChoiceRepository and
 * SettingsAnalytics. get() resolves each provider once per call and hands the results to
 * newInstance. newInstance passes the repository first and the analytics second to the
 * constructor.
 */
package no.renrolor.yr.feature.settings.multiplechoice;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.feature.settings.SettingsAnalytics;
import no.renrolor.yrcommon.repository.settings.multiplechoice.MultipleChoiceRepository;

public final class MultipleChoiceViewModel_Factory implements Factory<MultipleChoiceViewModel> {
  private final Provider<MultipleChoiceRepository> repositoryProvider;

  private final Provider<SettingsAnalytics> settingsAnalyticsProvider;

  public MultipleChoiceViewModel_Factory(Provider<MultipleChoiceRepository> repositoryProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsAnalyticsProvider = settingsAnalyticsProvider;
  }

  @Override
  public MultipleChoiceViewModel get() {
    return newInstance(repositoryProvider.get(), settingsAnalyticsProvider.get());
  }

  public static MultipleChoiceViewModel_Factory create(
      Provider<MultipleChoiceRepository> repositoryProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider) {
    return new MultipleChoiceViewModel_Factory(repositoryProvider, settingsAnalyticsProvider);
  }

  /**
   * Direct path for code that already holds both dependencies.
   */
  public static MultipleChoiceViewModel newInstance(MultipleChoiceRepository repository,
      SettingsAnalytics settingsAnalytics) {
    return new MultipleChoiceViewModel(repository, settingsAnalytics);
  }
}
