/*
 * Injects the fields of a SearchActivity. The analytics and platform service fields it inherits
 * from BaseActivity are set through BaseActivity's own injector. Its own router field is set after
 * them.
 */
package no.renrolor.yr.main.search.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yr.main.search.SearchRouter;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<SearchRouter> routerProvider;

  public SearchActivity_MembersInjector(Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider, Provider<SearchRouter> routerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider, Provider<SearchRouter> routerProvider) {
    return new SearchActivity_MembersInjector(analyticsProvider, platformServiceProvider, routerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Base-class fields are set first through BaseActivity_MembersInjector's static setters. Any
    // change to how BaseActivity is injected therefore applies here as well.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectPlatformService(instance, platformServiceProvider.get());
    // Only the router field belongs to SearchActivity itself. If an earlier provider throws, the
    // router stays unset.
    injectRouter(instance, routerProvider.get());
  }

  /**
   * The field is written directly, so SearchActivity.router must be visible within this package.
   */
  public static void injectRouter(SearchActivity instance, SearchRouter router) {
    instance.router = router;
  }
}
