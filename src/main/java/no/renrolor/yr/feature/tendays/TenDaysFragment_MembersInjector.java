/*
 * Fills a TenDaysFragment's navigationService and analyticsService fields from two Dagger
 * providers. create or the constructor captures the providers. injectMembers then pulls one value
 * from each and hands it to the static setters, which write the fields directly, so those fields
 * must be visible in this package. Either static setter can also be called alone to set just one
 * field.
 */
package no.renrolor.yr.feature.tendays;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class TenDaysFragment_MembersInjector implements MembersInjector<TenDaysFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TenDaysFragment_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<TenDaysFragment> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TenDaysFragment_MembersInjector(navigationServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(TenDaysFragment instance) {
    // Each call asks the provider again, so whether fragments share an instance depends on the
    // provider's scope.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectNavigationService(TenDaysFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectAnalyticsService(TenDaysFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
