/*
 * Fills a WeldeRioFragment's analyticsService and navigationService fields. injectMembers draws
 * one value from each provider, analytics first, and passes them to static setters that assign the
 * fields directly. Each setter can also be called alone to set a single field.
 */
package no.renrolor.yr.welderio;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class WeldeRioFragment_MembersInjector implements MembersInjector<WeldeRioFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  /**
   * Providers are stored unchecked and are queried again on every injectMembers call.
   */
  public WeldeRioFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<WeldeRioFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new WeldeRioFragment_MembersInjector(analyticsServiceProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(WeldeRioFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  public static void injectAnalyticsService(WeldeRioFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * A plain assignment that overwrites any earlier value; a null argument is stored as is.
   */
  public static void injectNavigationService(WeldeRioFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
