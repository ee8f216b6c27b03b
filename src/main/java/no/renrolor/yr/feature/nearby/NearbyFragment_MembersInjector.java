/*
 * Fills the navigationService and analyticsService fields of a NearbyFragment from two stored
 * providers. create simply wraps the constructor. injectMembers pulls one value from each provider
 * per call and hands it to the matching static setter, which assigns the field directly and can
 * also be used on its own with a ready instance.
 */
package no.renrolor.yr.feature.nearby;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class NearbyFragment_MembersInjector implements MembersInjector<NearbyFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public NearbyFragment_MembersInjector(Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<NearbyFragment> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NearbyFragment_MembersInjector(navigationServiceProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(NearbyFragment instance) {
    // Navigation is assigned before analytics. Each field is written by plain assignment from this
    // class, so those fields cannot be private in NearbyFragment.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectNavigationService(NearbyFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectAnalyticsService(NearbyFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
