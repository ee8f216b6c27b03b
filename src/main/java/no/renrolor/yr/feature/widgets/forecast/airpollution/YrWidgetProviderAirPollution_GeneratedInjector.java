/*
 * Declares the method the component implements to inject an air-pollution widget provider.
 */
package no.renrolor.yr.feature.widgets.forecast.airpollution;

public interface YrWidgetProviderAirPollution_GeneratedInjector {
  void injectYrWidgetProviderAirPollution(YrWidgetProviderAirPollution yrWidgetProviderAirPollution);
}
