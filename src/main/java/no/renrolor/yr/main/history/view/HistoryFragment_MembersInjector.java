/*
 * Writes three dependencies straight into the fields of an existing HistoryFragment: a router, an
 * analytics service and a navigation service. The injectMembers method pulls one value from each
 * provider and passes it to a static setter for the matching field. Each setter can also be called
 * on its own to set just that field.
 */
package no.renrolor.yr.main.history.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.main.history.HistoryRouter;
import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  /**
   * The provider is queried again on every injectMembers call, so injecting two fragments asks it
   * twice.
   */
  private final Provider<HistoryRouter> routerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryRouter> routerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    this.routerProvider = routerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<HistoryRouter> routerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new HistoryFragment_MembersInjector(routerProvider, analyticsServiceProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Fields are set in a fixed order: router, analytics, then navigation. If a provider throws,
    // the fields after it stay unset.
    injectRouter(instance, routerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  /**
   * The field is assigned directly, so HistoryFragment.router must stay visible to this class in
   * the same package.
   */
  public static void injectRouter(HistoryFragment instance, HistoryRouter router) {
    instance.router = router;
  }

  public static void injectAnalyticsService(HistoryFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectNavigationService(HistoryFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
