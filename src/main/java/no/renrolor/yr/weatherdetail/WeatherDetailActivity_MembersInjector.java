/*
 * Fills a WeatherDetailActivity's injected fields. injectMembers first sets the analytics and
 * platform service fields inherited from the base activity through BaseActivity_MembersInjector's
 * static setters, then sets this activity's own analyticsService field. Each value is drawn from
 * its own provider on every call.
 */
package no.renrolor.yr.weatherdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class WeatherDetailActivity_MembersInjector implements MembersInjector<WeatherDetailActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<PlatformService> platformServiceProvider;

  /**
   * Kept apart from analyticsProvider even though both yield AnalyticsService: one feeds the base
   * activity's field and the other this activity's own field. The two may return the same object
   * or different ones depending on their bindings.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public WeatherDetailActivity_MembersInjector(Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<WeatherDetailActivity> create(
      Provider<AnalyticsService> analyticsProvider, Provider<PlatformService> platformServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new WeatherDetailActivity_MembersInjector(analyticsProvider, platformServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(WeatherDetailActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectPlatformService(instance, platformServiceProvider.get());
    // Runs after the base-class setters. A throw from an earlier provider therefore leaves this
    // field unset.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(WeatherDetailActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
