/*
 * Fills a YrWidgetProvider's two injected fields, its view model and its analytics service, from
 * the providers this injector holds. injectMembers takes one instance from each provider per call
 * and passes it to a static setter that writes the field directly, so both fields must stay
 * reachable from this package.
 */
package no.renrolor.yr.widget.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.widget.WidgetViewModel;

public final class YrWidgetProvider_MembersInjector implements MembersInjector<YrWidgetProvider> {
  private final Provider<WidgetViewModel> viewModelProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public YrWidgetProvider_MembersInjector(
      Provider<WidgetViewModel> viewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<YrWidgetProvider> create(
      Provider<WidgetViewModel> viewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new YrWidgetProvider_MembersInjector(viewModelProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(YrWidgetProvider instance) {
    // Each call asks the providers again, so whether two injected widgets share one view model
    // depends on how that provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectViewModel(YrWidgetProvider instance, WidgetViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAnalyticsService(YrWidgetProvider instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
