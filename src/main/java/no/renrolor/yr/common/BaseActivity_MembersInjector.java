/*
 * Fills BaseActivity's injected fields: injectMembers reads one AnalyticsService and one
 * PlatformService from their providers and writes them straight into the activity's fields. The
 * static inject methods let callers set a single field without building the injector.
 */
package no.renrolor.yr.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<PlatformService> platformServiceProvider;

  public BaseActivity_MembersInjector(Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.platformServiceProvider = platformServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider) {
    return new BaseActivity_MembersInjector(analyticsProvider, platformServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Both providers are read on each injectMembers call, analytics first and then the platform
    // service. The fields must be visible from this package, because they are assigned directly.
    injectAnalytics(instance, analyticsProvider.get());
    injectPlatformService(instance, platformServiceProvider.get());
  }

  public static void injectAnalytics(BaseActivity instance, AnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectPlatformService(BaseActivity instance, PlatformService platformService) {
    instance.platformService = platformService;
  }
}
