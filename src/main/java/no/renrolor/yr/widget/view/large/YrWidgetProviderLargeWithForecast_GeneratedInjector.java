/*
 * Declares the hook that injects dependencies into a YrWidgetProviderLargeWithForecast.
 */
package no.renrolor.yr.widget.view.large;

public interface YrWidgetProviderLargeWithForecast_GeneratedInjector {
  void injectYrWidgetProviderLargeWithForecast(
      YrWidgetProviderLargeWithForecast yrWidgetProviderLargeWithForecast);
}
