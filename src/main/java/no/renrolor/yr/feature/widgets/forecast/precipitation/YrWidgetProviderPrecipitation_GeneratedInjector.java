/*
 * Declares the one call through which the component injects a YrWidgetProviderPrecipitation.
 */
package no.renrolor.yr.feature.widgets.forecast.precipitation;

public interface YrWidgetProviderPrecipitation_GeneratedInjector {
  void injectYrWidgetProviderPrecipitation(YrWidgetProviderPrecipitation yrWidgetProviderPrecipitation);
}
