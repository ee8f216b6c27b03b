/*
 * Sets the single analyticsService field of a WebViewFragment. injectMembers asks the stored
 * Provider for an AnalyticsService, then passes it to the static injectAnalyticsService, which
 * assigns the field directly. A new value is fetched on every injectMembers call.
 */
package no.renrolor.yr.webview.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public WebViewFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new WebViewFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Can be called without an injector instance. It stores the argument as given, including null.
   */
  public static void injectAnalyticsService(WebViewFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
