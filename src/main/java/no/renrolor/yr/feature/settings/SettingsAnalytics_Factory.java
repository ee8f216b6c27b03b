/*
 * Builds SettingsAnalytics instances for Dagger by taking an AnalyticsService from the stored
 * provider and passing it to the constructor.
 */
package no.renrolor.yr.feature.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;

public final class SettingsAnalytics_Factory implements Factory<SettingsAnalytics> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SettingsAnalytics get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static SettingsAnalytics_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsAnalytics_Factory(analyticsServiceProvider);
  }

  /**
   * Static path for callers that already hold an AnalyticsService.
   */
  public static SettingsAnalytics newInstance(AnalyticsService analyticsService) {
    return new SettingsAnalytics(analyticsService);
  }
}
