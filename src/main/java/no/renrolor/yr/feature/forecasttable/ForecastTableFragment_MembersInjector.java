/*
 * Fills a ForecastTableFragment's navigation and analytics fields from two Dagger providers.
 * create wraps the providers in an injector, and injectMembers takes one value from each provider
 * and hands it to the matching static setter, which writes the fragment's field directly. The
 * static setters can also be called on their own with ready values, skipping the providers.
 */
package no.renrolor.yr.feature.forecasttable;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class ForecastTableFragment_MembersInjector implements MembersInjector<ForecastTableFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ForecastTableFragment_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ForecastTableFragment> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ForecastTableFragment_MembersInjector(navigationServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ForecastTableFragment instance) {
    // Navigation is set before analytics, and each call asks the providers again, so whether two
    // fragments share a service depends on how that provider is bound, not on this injector.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectNavigationService(ForecastTableFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectAnalyticsService(ForecastTableFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
