/*
 * Creates a WidgetAndShortcutInterceptor on each get() call. An AnalyticsService and a
 * WidgetDataSource are fetched from their providers and passed to the constructor in that order.
 */
package no.renrolor.yr.widget.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import app.widget.WidgetDataSource;

public final class WidgetAndShortcutInterceptor_Factory implements Factory<WidgetAndShortcutInterceptor> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies the WidgetDataSource that newInstance hands to the interceptor as its second
   * constructor argument.
   */
  private final Provider<WidgetDataSource> widgetServiceProvider;

  public WidgetAndShortcutInterceptor_Factory(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetDataSource> widgetServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.widgetServiceProvider = widgetServiceProvider;
  }

  @Override
  public WidgetAndShortcutInterceptor get() {
    // Both providers are asked again on every call, so no interceptor is cached here.
    return newInstance(analyticsServiceProvider.get(), widgetServiceProvider.get());
  }

  public static WidgetAndShortcutInterceptor_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetDataSource> widgetServiceProvider) {
    return new WidgetAndShortcutInterceptor_Factory(analyticsServiceProvider, widgetServiceProvider);
  }

  /**
   * Static path for building the interceptor from values already in hand, with no providers
   * involved.
   */
  public static WidgetAndShortcutInterceptor newInstance(AnalyticsService analyticsService,
      WidgetDataSource widgetService) {
    return new WidgetAndShortcutInterceptor(analyticsService, widgetService);
  }
}
